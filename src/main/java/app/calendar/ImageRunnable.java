/*
 * Deferred task on a MahjongImage: mode 0 turns off its transform, and any other mode fades its
 * view in from fully transparent over half a second, marks the image as fading and resets its fade
 * timer to zero.
 */
package app.calendar;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.ixvelor.mahjong.actor.MahjongImage;

public final class ImageRunnable implements Runnable {
   public final MahjongImage image;
   public final int mode;

   public ImageRunnable(MahjongImage image, int mode) {
      this.mode = mode;
      this.image = image;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.image.setTransform(false);
         break;
      default:
         MahjongImage image = this.image;
         SequenceAction fade = Actions.sequence(Actions.fadeOut(0.0F), Actions.visible(true), Actions.fadeIn(0.5F));
         image.view.addAction(fade);
         image.fadingIn = true;
         image.fadeTime = 0.0F;
      }

   }
}
