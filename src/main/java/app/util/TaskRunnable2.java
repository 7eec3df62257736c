/*
 * Bundles many small deferred jobs of a libGDX tile game and its Android host into one Runnable.
 * The constructor stores an integer kind and a target, and run switches on the kind and casts the
 * target to the type that branch expects. Several branches chain by building a new TaskRunnable2
 * whose target is the current one, so the follow-up reaches the original object through
 * target.target; kinds 2, 7 and 17 rely on that. Game branches update the shared GameState
 * singleton, often persisting a counter before acting on a GameScreen. Other branches queue ad
 * requests, drive list auto-scroll frame by frame, sample media volume, or block until a delayed
 * task runs out.
 */
package app.util;

import app.dialog.PagerGestureListener;
import app.dialog.RoundResultPanel;
import app.dialog.CongratulationsPanel;
import app.dialog.CountedSpineButton;
import app.dialog.ToolbarClickListener;
import app.dialog.ToolbarRow;
import app.dialog.RatePromptDialog;
import app.dialog.StalemateClickListener;
import app.dialog.StalemateDialog;
import app.dialog.HintGiftDialog;
import app.dialog.SlotActionRunnable;
import app.dialog.LevelNodeWidget;
import app.dialog.CarouselGroup;
import app.dialog.PopupGroup;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.b0_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.MainActivity;
import com.ixvelor.mahjong.actor.MahjongImage;

import app.calendar.GameScreen;
import app.calendar.BaseScreen;
import app.calendar.ScreenTask;
import app.calendar.SoundRunnable;

import app.game.GameState;
import app.game.SoundManager;
import app.game.AdManager;

import app.assets.UiAssets;

import app.bridge.AdLoadState;
import app.bridge.OmidBridge;

import app.ads.AdContext;
import app.scheduler.PollingScheduler;
import app.scroll.ScrollController;
import app.scroll.ScrollState;
import app.view.ViewRegistry;
import app.timer.DelayedTask;
import app.spine.AnimatorHolder;
import app.spine.AnimatorListener;
import app.request.Request;
import app.request.RequestBuilder;
import app.event.EventHolder;
import app.eventsource.EventSource;
import app.eventqueue.EventTask;
import app.eventqueue.SourceEventTask;
import app.audio.AudioContext;
import app.graphics.DrawableHolder;

import java.util.ArrayDeque;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import app.widget.AdScheduler;
import app.widget.ViewWrapper;
import app.widget.OverflowPresenter;

/**
 * Runnable that performs one of several small tasks, chosen by {@link #kind}, on {@link #target}.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Kinds 0 to 27 have their own case, and every other value, negative ones included, takes the
     * default event-queue branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or run throws
     * ClassCastException; for kinds 2, 7 and 17 it is itself a TaskRunnable2.
     */
    public final Object target;

    public TaskRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Waits on the task until it reports that nothing is left to schedule.
    private final void waitForTasks() {
        while (true) {
            long delay = ((DelayedTask) target).pollDelay(System.nanoTime());
            // -1 is the only exit, and a delay of 0 loops straight back to pollDelay without
            // waiting.
            if (delay == -1L) {
                return;
            }
            if (delay > 0L) {
                // Splits the nanosecond delay for Object.wait, e.g. 2,500,000 ns gives 2 ms plus
                // 500,000 ns.
                long millis = delay / 1000000L;
                long nanos = delay - 1000000L * millis;
                DelayedTask delayedTask;
                delayedTask = (DelayedTask) target;
                // wait needs the monitor of the same object or it throws
                // IllegalMonitorStateException; a notify on the task ends the wait early, and an
                // interrupt is swallowed so the loop just polls again.
                synchronized (delayedTask) {
                    try {
                        ((DelayedTask) target).wait(millis, (int) nanos);
                    } catch (InterruptedException unused) {
                    }
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        float volume = 0.0F;
        switch (this.kind) {
            case 0: {
                Object payload = ((OmidBridge) this.target).payload;
                return;
            }
            case 1: {
                // Closing this dialog clears the pending stalemate flag and re-enables the
                // toolbar; kind 4 does the same for the rate prompt.
                GameScreen gameScreen = ((HintGiftDialog) this.target).owner;
                gameScreen.pendingStalemate = false;
                gameScreen.setToolbarEnabled(true);
                return;
            }
            case 2: {
                // Runs from the listener that kind 3 registers, with kind 3's TaskRunnable2 as
                // target, so the board sits two targets deep.
                LevelNodeWidget levelNodeWidget = ((SlotActionRunnable) ((TaskRunnable2) this.target).target).board;
                levelNodeWidget.unlocked = true;
                levelNodeWidget.game.toggleOverlay(true);
                return;
            }
            case 3: {
                LevelNodeWidget levelNodeWidget = ((SlotActionRunnable) this.target).board;
                // At five or more completions the unlock waits on the non-looping "3" animation
                // and then runs kind 2 with the overlay on; below five it unlocks at once with the
                // overlay off.
                if (levelNodeWidget.completedCount >= 5) {
                    levelNodeWidget.spineActor.play("3", false);
                    AnimatorHolder spineActor = levelNodeWidget.spineActor;
                    TaskRunnable2 taskRunnable2 = new TaskRunnable2(this, 2);
                    spineActor.state.addListener(new AnimatorListener(taskRunnable2));
                } else {
                    levelNodeWidget.unlocked = true;
                    levelNodeWidget.game.toggleOverlay(false);
                }
                return;
            }
            case 4: {
                GameScreen gameScreen2 = ((RatePromptDialog) this.target).screen;
                gameScreen2.pendingStalemate = false;
                gameScreen2.setToolbarEnabled(true);
                return;
            }
            case 5: {
                GameState gameState = GameState.INSTANCE;
                // Pre-increments the field and passes the new value to the setter, then clears the
                // stalemate and resumes play before shuffling.
                gameState.setShuffleCount(++gameState.shuffleCount);
                StalemateDialog stalemateDialog = ((StalemateClickListener) this.target).dialog;
                GameScreen gameScreen3 = stalemateDialog.game;
                gameScreen3.stalemate = false;
                gameScreen3.dismissStalemate();
                stalemateDialog.game.resumeIfPaused();
                ToolbarRow toolbarRow = stalemateDialog.game.hudPanel;
                CountedSpineButton countedSpineButton = toolbarRow.fifthSlot;
                // The fifth slot may be absent, and only when it is present does it play its click
                // and show the mistakes count.
                if (countedSpineButton != null) {
                    countedSpineButton.spineButton.play("click", false);
                    toolbarRow.fifthSlot.setCount(gameState.mistakes);
                }
                stalemateDialog.game.shuffle();
                return;
            }
            case 6: {
                ((CarouselGroup) ((PagerGestureListener) this.target).target).getClass();
                return;
            }
            // Reached only from the delayed action that kind 8 schedules; plays the result panel
            // animation once.
            case 7:
                ((RoundResultPanel) ((TaskRunnable2) this.target).target).animation.play("animation", false);
                return;
            // Schedules kind 7 after a random whole number of seconds from 3 to 10 inclusive, e.g.
            // a roll of 6 gives a six-second wait.
            case 8:
                ((RoundResultPanel) this.target).animation
                        .addAction(Actions.sequence(Actions.delay(MathUtils.random(3, 10),
                        Actions.run(new TaskRunnable2(this, 7)))));
                return;
            case 9:
                // Hands input back to the host's multiplexer; kind 16 runs this when the centre
                // button's pop-in finishes.
                Gdx.input.setInputProcessor(((CongratulationsPanel) this.target).host.getInputMultiplexer());
                return;
            case 10: {
                GameState gameState2 = GameState.INSTANCE;
                // The counter is incremented, stored under "hintnum" and flushed before the hint
                // pair is shown, so the stored count already includes this use.
                int backCount = ++gameState2.backCount;
                gameState2.prefs.putInteger("hintnum", backCount);
                gameState2.prefs.flush();
                ((ToolbarClickListener) this.target).screen.showHintPair();
                return;
            }
            case 11: {
                GameState gameState3 = GameState.INSTANCE;
                gameState3.setShuffleCount(++gameState3.shuffleCount);
                ((ToolbarClickListener) this.target).screen.shuffle();
                return;
            }
            case 12: {
                GameState gameState4 = GameState.INSTANCE;
                // Same persist-then-act order as the hint, using the "bombnum" key.
                int bombCount = ++gameState4.bombCount;
                gameState4.prefs.putInteger("bombnum", bombCount);
                gameState4.prefs.flush();
                GameScreen gameScreen4 = ((ToolbarClickListener) this.target).screen;
                // Both picks and any running hint are cleared, so no tile stays selected or
                // highlighted while the blast animates.
                gameScreen4.resetSelected();
                MahjongImage mahjongImage = gameScreen4.firstPicked;
                if (mahjongImage != null) {
                    mahjongImage.unselect();
                }
                MahjongImage mahjongImage2 = gameScreen4.secondPicked;
                if (mahjongImage2 != null) {
                    mahjongImage2.unselect();
                }
                MahjongImage mahjongImage3 = gameScreen4.selectedA;
                if (mahjongImage3 != null) {
                    mahjongImage3.stopHint();
                }
                MahjongImage mahjongImage4 = gameScreen4.selectedB;
                if (mahjongImage4 != null) {
                    mahjongImage4.stopHint();
                }
                if (gameScreen4.selectedA != null || gameScreen4.selectedB != null) {
                    gameScreen4.hintShowing = false;
                }
                // Controls go untouchable and input is locked for the blast.
                gameScreen4.setControlsTouchable(Touchable.disabled);
                SoundManager.INSTANCE.playSound(UiAssets.INSTANCE.sounds.bomb);
                gameScreen4.inputLocked = true;
                // Bounce height of 54 units per tile.
                float tileHeight = 36 * 1.5F;
                gameScreen4.progressAnim.play("animation", false);
                // The follow-up ScreenTask is attached to the last tile in the array with
                // Actions.after, so it runs once that tile's own actions complete.
                Array array = gameScreen4.tiles;
                for (MahjongImage mahjongImage5 : (Array<MahjongImage>) array) {
                    float x = mahjongImage5.getX();
                    // The delay grows with the distance from the tile's centre to the blast
                    // centre, as a fraction of the radius times 0.6; a tile one radius away on
                    // layer 2 waits 0.6 + 2 × 0.0406 × 1.5, about 0.72 s.
                    double pow = Math.pow(mahjongImage5.getWidth() / 2.0F + x - gameScreen4.centerX, 2.0);
                    float y = mahjongImage5.getY();
                    double sqrt = Math.sqrt(Math.pow(mahjongImage5.getHeight() / 2.0F + y - gameScreen4.centerY, 2.0) + pow)
                            / gameScreen4.radius * 0.6000000238418579;
                    DelayAction delay = Actions.delay((float) (mahjongImage5.layer * 0.040567953F * 1.5 + sqrt));
                    MoveByAction moveBy = Actions.moveBy(0.0F, tileHeight, 0.16227181F);
                    float f2 = -tileHeight;
                    MoveByAction moveBy2 = Actions.moveBy(0.0F, f2, 0.040567953F);
                    MoveByAction moveBy3 = Actions.moveBy(0.0F, tileHeight * 1.0F / 2.0F, 0.08113591F);
                    DelayAction delay2 = Actions.delay(0.040567953F);
                    float f3 = f2 * 1.0F;
                    // Moves of +54, -54, +27, -20.25 and -6.75 sum to zero, so each tile lands
                    // where it started; the moves and pauses last about 0.61 s after the start
                    // delay.
                    mahjongImage5.addAction(Actions.sequence(delay, moveBy, moveBy2, moveBy3, delay2,
                            Actions.moveBy(0.0F, f3 / 2.0F * 3.0F / 4.0F, 0.12170386F), Actions.delay(0.040567953F),
                            Actions.moveBy(0.0F, f3 / 8.0F, 0.12170386F)));
                }
                ((MahjongImage) array.peek()).addAction(Actions.after(Actions.run(new ScreenTask(gameScreen4, 4))));
                return;
            }
            case 13: {
                Object obj;
                // The value is swapped out under the lock and field f is reset to k, so the call
                // that follows runs on the taken value without holding the lock.
                synchronized (((b0_2) this.target).a) {
                    obj = ((b0_2) this.target).f;
                    ((b0_2) this.target).f = b0_2.k;
                }
                ((b0_2) this.target).e(obj);
                return;
            }
            case 14: {
                AdContext adContext = ((PollingScheduler) this.target).context;
                adContext.getClass();
                // Each run queues one new request; startNext is called only when no request is
                // current, and otherwise the new one waits in the deque.
                Request request = new RequestBuilder(adContext);
                AdLoadState adLoadState = (AdLoadState) adContext.loadState;
                request.owner = adLoadState;
                ((ArrayDeque) adLoadState.queue).add(request);
                if ((Request) adLoadState.current == null) {
                    adLoadState.startNext();
                }
                return;
            }
            case 15: {
                ScrollController scrollController = (ScrollController) this.target;
                // Once animating is false nothing runs and no frame is posted, so the loop stays
                // stopped until something reposts it.
                if (scrollController.animating) {
                    boolean needsReset = scrollController.needsReset;
                    ScrollState scrollState = scrollController.scroller;
                    // The first frame after a reset stamps the start time, marks no stop with -1
                    // and seeds deltaTime, so the first delta is measured from the start.
                    if (needsReset) {
                        scrollController.needsReset = false;
                        long startTime = scrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.stopTime = -1L;
                        scrollState.deltaTime = startTime;
                        scrollState.stopValue = 0.5F;
                    }
                    // Stops when a stop time is set and its ramp-down has fully elapsed, or when
                    // shouldAnimate says no.
                    if (scrollState.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > scrollState.stopTime + scrollState.rampDownDuration
                            || !scrollController.shouldAnimate()) {
                        scrollController.animating = false;
                    } else {
                        boolean needsCancel = scrollController.needsCancel;
                        View view = scrollController.view;
                        // A synthetic event with action 3, MotionEvent.ACTION_CANCEL, makes the
                        // view drop any touch in progress before scrolling, and it is recycled
                        // after use.
                        if (needsCancel) {
                            scrollController.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A deltaTime of 0 means the start block never ran.
                        if (scrollState.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollState.valueAt(now);
                        long elapsed = now - scrollState.deltaTime;
                        scrollState.deltaTime = now;
                        // 4v - 4v² equals 4v(1 - v), which is 0 at v 0 and 1 and peaks at 1 when v
                        // is 0.5; 16 ms elapsed at v 0.5 with velocityY 0.5 scrolls 8 pixels, and
                        // the cast truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scrollState.velocityY);
                        scrollController.listView.scrollListBy(delta);
                        WeakHashMap weakHashMap = ViewRegistry.views;
                        // Reposting itself keeps the scroll stepping once per animation frame.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            case 16: {
                GameScreen gameScreen5 = ((ScreenTask) this.target).screen;
                CongratulationsPanel congratulationsPanel = gameScreen5.toolbar;
                // The active flag makes the pop-in happen once; each button starts transparent at
                // scale 0.7, then fades in over 0.1 s while scaling to baseScale over 0.2 s.
                if (!congratulationsPanel.active) {
                    congratulationsPanel.active = true;
                    Actor centerButton = congratulationsPanel.centerButton;
                    ParallelAction parallel = Actions.parallel(Actions.alpha(0.0F), Actions.scaleTo(0.7F, 0.7F));
                    VisibleAction visible = Actions.visible(true);
                    AlphaAction fadeIn = Actions.fadeIn(0.1F);
                    float scale = congratulationsPanel.baseScale * 1.0F;
                    // Only the centre button's sequence ends with kind 9, which restores input to
                    // the host.
                    centerButton.addAction(Actions.sequence(parallel, visible,
                            Actions.parallel(fadeIn, Actions.scaleTo(scale, scale, 0.2F)),
                            Actions.run(new TaskRunnable2(congratulationsPanel, 9))));
                    congratulationsPanel.leftButton.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0.0F),
                            Actions.scaleTo(0.7F, 0.7F)), Actions.visible(true),
                            Actions.parallel(Actions.fadeIn(0.1F), Actions.scaleTo(scale, scale, 0.2F))));
                    congratulationsPanel.rightButton.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0.0F),
                            Actions.scaleTo(0.7F, 0.7F)), Actions.visible(true),
                            Actions.parallel(Actions.fadeIn(0.1F), Actions.scaleTo(scale, scale, 0.2F))));
                }
                // The item bar is handled only while hidden, so repeated runs do not restart its
                // slide.
                if (!gameScreen5.itemBar.isVisible()) {
                    LevelNodeWidget levelNodeWidget2 = gameScreen5.itemBar;
                    levelNodeWidget2.toFront();
                    levelNodeWidget2.unlocked = false;
                    // Stars cycle in fives, so level 7 checks star 2.
                    int index = levelNodeWidget2.level % 5;
                    Drawable drawable = levelNodeWidget2.stars[index].getDrawable();
                    TextureRegionDrawable emptyDrawable = levelNodeWidget2.emptyDrawable;
                    GameScreen game = levelNodeWidget2.game;
                    // Only a star still showing the empty drawable counts; at the fifth completion
                    // the combo is stored under "hint_num", stalemate is flagged and the toolbar
                    // disabled, otherwise both are cleared.
                    if (drawable == emptyDrawable) {
                        if (++levelNodeWidget2.completedCount >= 5) {
                            GameState gameState5 = GameState.INSTANCE;
                            int combo = ++gameState5.combo;
                            gameState5.prefs.putInteger("hint_num", combo);
                            gameState5.prefs.flush();
                            game.pendingStalemate = true;
                            game.setToolbarEnabled(false);
                        } else {
                            game.pendingStalemate = false;
                            game.setToolbarEnabled(true);
                        }
                    }
                    GameState gameState6 = GameState.INSTANCE;
                    // Runs after the star check and overrides it: on an ad-eligible level
                    // stalemate is flagged but the toolbar stays enabled.
                    if (gameState6.isAdEligibleLevel()) {
                        game.pendingStalemate = true;
                        game.setToolbarEnabled(true);
                    }
                    // Slides the bar from just below the screen (y = -height) up to itemSize in
                    // 0.3 s, centred on x 240, then runs SlotActionRunnable kind 0.
                    levelNodeWidget2.addAction(Actions.sequence(
                            Actions.moveTo(240.0F - levelNodeWidget2.getWidth() / 2.0F, -levelNodeWidget2.getHeight()),
                            Actions.visible(true),
                            Actions.moveTo(240.0F - levelNodeWidget2.getWidth() / 2.0F, levelNodeWidget2.itemSize, 0.3F),
                            Actions.run(new SlotActionRunnable(levelNodeWidget2, 0))));
                    // Placement 2 is set and shown only when the level exceeds 3.
                    if (gameState6.level > 3) {
                        AdManager adManager = AdManager.INSTANCE;
                        adManager.setPlacement(2);
                        adManager.show();
                    }
                }
                // The looping animation name is the star count plus "b", e.g. 2 gives "2b", and it
                // plays whether or not the bar branch ran.
                gameScreen5.bonusAnim.play(gameScreen5.starCount + "b", true);
                return;
            }
            case 17:
                // Reached only through kind 18, whose TaskRunnable2 is the target, so the screen
                // sits two targets deep.
                Gdx.input.setInputProcessor(((BaseScreen) ((TaskRunnable2) this.target).target).getInputMultiplexer());
                return;
            case 18: {
                BaseScreen baseScreen = (BaseScreen) this.target;
                Array popupStack = baseScreen.popupStack;
                // With popups left, the dim sits one z-index below the top popup; with none, it
                // fades out over 0.2 s, hides, then kind 17 hands input back to the screen.
                if (popupStack.size > 0) {
                    baseScreen.dimImage.setZIndex(((PopupGroup) popupStack.peek()).getZIndex() - 1);
                } else {
                    baseScreen.dimImage.addAction(Actions.sequence(Actions.fadeOut(0.2F), Actions.visible(false),
                            Actions.run(new TaskRunnable2(this, 17))));
                }
                return;
            }
            case 19: {
                DrawableHolder drawableHolder = (DrawableHolder) this.target;
                drawableHolder.animate(true);
                drawableHolder.invalidateSelf();
                return;
            }
            // Lowers the latch count by one, and threads blocked in await continue once it reaches
            // zero.
            case 20:
                ((CountDownLatch) this.target).countDown();
                return;
            case 21:
                // The returned user agent is discarded and any Throwable is swallowed, so a
                // failure here never leaves run.
                try {
                    WebSettings.getDefaultUserAgent((Context) this.target);
                } catch (Throwable unused) {
                }
                return;
            case 22: {
                ViewWrapper viewWrapper = (ViewWrapper) this.target;
                // The hover runnable reference is dropped first, then drawable state is refreshed.
                viewWrapper.hoverRunnable = null;
                viewWrapper.drawableStateChanged();
                return;
            }
            case 23: {
                ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                // Either link may be null, and then nothing is shown.
                if (actionMenuView != null) {
                    OverflowPresenter overflowPresenter = actionMenuView.t;
                    if (overflowPresenter != null) {
                        overflowPresenter.showOverflow();
                    }
                }
                return;
            }
            case 24: {
                AudioContext audioContext = (AudioContext) this.target;
                AudioManager audioManager = audioContext.audioManager;
                // Stream 3 is AudioManager.STREAM_MUSIC.
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                audioContext.settings.getClass();
                // Volume is current over max, capped at 1, e.g. 7 of 15 gives about 0.467; a zero
                // max or zero current leaves 0 and avoids dividing by zero.
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    volume = (float) streamVolume / streamMaxVolume;
                    if (volume > 1.0F) {
                        volume = 1.0F;
                    }
                }
                // The pending flag is cleared first, and a SoundRunnable is posted only when the
                // new volume differs from the previously stored one.
                audioContext.pending.set(false);
                if (((Float) audioContext.lastVolume.getAndSet(Float.valueOf(volume))).floatValue() != volume) {
                    audioContext.handler.post(new SoundRunnable(this, volume, 2));
                }
                return;
            }
            case 25:
                waitForTasks();
                return;
            case 26:
                try {
                    // Exceptions are printed, not rethrown.
                    AdScheduler.refresh((AdScheduler) this.target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 27: {
                MainActivity mainActivity = (MainActivity) this.target;
                try {
                    // Opens the store details page for this app's own package; failures such as no
                    // activity handling the intent are printed, while OutOfMemoryError is printed
                    // and rethrown.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=" + mainActivity.getPackageName()));
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    throw e;
                }
                return;
            }
            default: {
                // Same queue pattern as kind 14, but with a SourceEventTask built from the
                // holder's event source.
                EventSource eventSource = ((EventHolder) this.target).source;
                eventSource.getClass();
                EventTask eventTask = new SourceEventTask(eventSource);
                AdLoadState adLoadState = (AdLoadState) eventSource.loadState;
                eventTask.owner = adLoadState;
                ((ArrayDeque) adLoadState.queue).add(eventTask);
                if ((EventTask) adLoadState.current == null) {
                    adLoadState.startNext();
                }
                return;
            }
        }
    }

    // Always runs as kind 0, whatever kind is passed.
    public TaskRunnable2(OmidBridge omidBridge, int i) {
        // A first argument whose static type is OmidBridge binds to this constructor rather than
        // to the Object one.
        this.kind = 0;
        this.target = omidBridge;
    }
}
