/*
 * Base for the game's screens: show() builds a world stage and a popup stage, both with a 480 by
 * 800 virtual viewport centred at 240, 400, plus a full-screen dim image on the popup stage.
 * Popups are kept in popupStack, where the last entry is the one on top. pushPopup fades the dim
 * in behind a popup and hands input to the popup stage, showPopup chains a new popup after the
 * current one's actions, and showNextPopup pops the top. show() must run before any popup method,
 * because it creates popupStack and dimImage, and hide() disposes both stages.
 */
package app.calendar;

import app.assets.UiAssets;
import app.dialog.DialogButtonListener;
import app.dialog.PopupGroup;
import app.game.GameApp;
import app.game.GameState;
import app.game.LayoutUtils;
import app.game.SoundManager;
import app.util.TaskRunnable;
import app.util.TaskRunnable2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public abstract class BaseScreen implements Screen {
   public Stage stage;
   public final GameApp game;
   public Image dimImage;
   /**
    * Popup order, with the last entry on top; membership is checked by identity, so one popup
    * instance is never stacked twice.
    */
   public Array<PopupGroup> popupStack;
   public final SpriteBatch batch;
   public SingleTouchStage uiStage;

   public BaseScreen(GameApp game, SpriteBatch batch) {
      this.game = game;
      this.batch = batch;
   }

   /**
    * Does nothing while the top popup still has actions running, so an opening or closing
    * animation is never cut short; once the popped popup's own actions finish, a TaskRunnable2
    * with mode 18 runs.
    */
   public final void showNextPopup() {
      if (this.popupStack.size > 0 && ((PopupGroup)this.popupStack.peek()).getActions().size == 0) {
         PopupGroup popup = (PopupGroup)this.popupStack.pop();
         popup.hideIfIdle();
         Action action = Actions.run(new TaskRunnable2(this, 18));
         popup.addAction(Actions.after(action));
      }
   }

   @Override
   public void dispose() {
      if (this.stage != null) {
         this.stage.dispose();
      }

      if (this.uiStage != null) {
         this.uiStage.dispose();
      }

   }

   /**
    * Ignores a popup that is already in the stack.
    */
   public final void pushPopup(PopupGroup popup) {
      if (!this.popupStack.contains(popup, true)) {
         // For the first popup the dim image starts transparent and fades to 0.6 alpha over 0.2
         // seconds, and input is switched from whatever processor was set to the popup stage.
         if (this.popupStack.size == 0) {
            this.dimImage.setVisible(true);
            this.dimImage.getColor().a = 0.0F;
            this.dimImage.addAction(Actions.alpha(0.6F, 0.2F));
            Gdx.input.setInputProcessor(this.uiStage);
         }

         this.popupStack.add(popup);
         popup.toFront();
         popup.fadeIn();
         if (this.popupStack.size > 0) {
            // Keeps the dim directly under the newest popup, so popups added earlier, which sit
            // lower, end up behind the dim.
            this.dimImage.setZIndex(((PopupGroup)this.popupStack.peek()).getZIndex() - 1);
         }

         Sound sound = (Sound)UiAssets.INSTANCE.audio.popupSound;
         SoundManager.INSTANCE.playSound(sound);
      }
   }

   /**
    * With an empty stack the popup is pushed at once. Otherwise, with replaceTop the current top
    * is removed from the stack and hidden immediately if it is idle; without replaceTop it stays.
    * In both cases a TaskRunnable with mode 3 carrying the new popup is queued through
    * Actions.after, so it runs only after the current popup's running actions end.
    */
   public final void showPopup(PopupGroup popup, boolean replaceTop) {
      if (!this.popupStack.contains(popup, true)) {
         if (this.popupStack.size == 0) {
            this.pushPopup(popup);
         } else {
            Actor current;
            if (replaceTop) {
               current = (Actor)this.popupStack.pop();
            } else {
               current = (Actor)this.popupStack.peek();
            }

            if (replaceTop && current.getActions().size == 0) {
               current.setVisible(false);
            }

            TaskRunnable task = new TaskRunnable(this, 3, popup, false);
            Action action = Actions.run(task);
            current.addAction(Actions.after(action));
         }
      }
   }

   @Override
   public final void hide() {
      // Screens are disposed as soon as they are hidden, so show() recreates both stages and the
      // popup stack each time the screen is shown again.
      this.dispose();
   }

   public void onReady() {
   }

   @Override
   public void pause() {
   }

   public abstract InputMultiplexer getInputMultiplexer();

   public abstract boolean isBackEnabled();

   @Override
   public void render(float delta) {
      // Clears the frame to opaque white; no stage is drawn here.
      Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
      // clear the color buffer
      Gdx.gl.glClear(16384);
   }

   @Override
   public void resize(int width, int height) {
      // Both stages are refitted to the same 480 by 800 virtual size and recentred. The screen
      // size is refreshed only when the world stage exists, and the dim image then reuses
      // GameState's scaleFactor.
      if (this.stage != null) {
         GameState.INSTANCE.updateScreenSize();
         this.stage.setViewport(480.0F, 800.0F, true);
         Camera camera = this.stage.getCamera();
         camera.position.set(240.0F, 400.0F, 0.0F);
      }

      if (this.uiStage != null) {
         this.uiStage.setViewport(480.0F, 800.0F, true);
         Camera uiCamera = this.uiStage.getCamera();
         uiCamera.position.set(240.0F, 400.0F, 0.0F);
         Image dim = this.dimImage;
         float screenWidth = (float)Gdx.graphics.getWidth();
         float scale = GameState.INSTANCE.scaleFactor;
         dim.setSize(screenWidth / scale, (float)Gdx.graphics.getHeight() / GameState.INSTANCE.scaleFactor);
         float dimX = LayoutUtils.alignRightX(this.dimImage, 2.0F, 240.0F);
         LayoutUtils.alignBelow(this.dimImage, 2.0F, 400.0F, this.dimImage, dimX);
      }

   }

   @Override
   public void resume() {
   }

   @Override
   public void show() {
      // The world stage gets a ClearTouchListener as a capture listener, so a second touch is
      // cancelled before any actor sees it.
      Stage mainStage = new Stage(480.0F, 800.0F, true, this.batch);
      this.stage = mainStage;
      Camera camera = this.stage.getCamera();
      camera.position.set(240.0F, 400.0F, 0.0F);
      ClearTouchListener touchListener = new ClearTouchListener();
      this.stage.addCaptureListener(touchListener);
      // Refreshed before scaleFactor is read for the dim size below.
      GameState.INSTANCE.updateScreenSize();
      SingleTouchStage popupStage = new SingleTouchStage(480.0F, 800.0F, true, this.batch);
      this.uiStage = popupStage;
      Camera uiCamera = this.uiStage.getCamera();
      uiCamera.position.set(240.0F, 400.0F, 0.0F);
      this.popupStack = new Array<>();
      this.dimImage = new Image(UiAssets.INSTANCE.menuRegions.background);
      Image dim = this.dimImage;
      float screenWidth = (float)Gdx.graphics.getWidth();
      float scale = GameState.INSTANCE.scaleFactor;
      // The dim covers the whole physical screen in stage units; for example, a screen 1080 pixels
      // wide with scaleFactor 2.25 gives a width of 480.
      dim.setSize(screenWidth / scale, (float)Gdx.graphics.getHeight() / GameState.INSTANCE.scaleFactor);
      float dimX = LayoutUtils.alignRightX(this.dimImage, 2.0F, 240.0F);
      LayoutUtils.alignBelow(this.dimImage, 2.0F, 400.0F, this.dimImage, dimX);
      // pushPopup resets this alpha to 0 before each fade-in; the image stays hidden until the
      // first popup is pushed.
      this.dimImage.getColor().a = 0.6F;
      this.uiStage.addActor(this.dimImage);
      this.dimImage.setVisible(false);
      // Touches on the dim go to a DialogButtonListener with mode 10 on this screen.
      DialogButtonListener dimListener = new DialogButtonListener(this, 10);
      this.dimImage.addListener(dimListener);
   }
}
