/*
 * Handles the stalemate dialog's buttons. Code 0, the shuffle button, plays a rewarded video with
 * reward type 0, shows fallback group 9, or grants at once through onReady when ads are disabled.
 * Any other code, the USE button, spends one stored shuffle kept in GameState.mistakes, persists
 * it under "shuffle_num", and passes a TaskRunnable2 with code 5 to resumeOrRun.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.util.TaskRunnable2;
import core.AdManager;
import app.game.GameState;

public final class StalemateClickListener extends ClickListener {
    public final StalemateDialog dialog;
    public final int actionId;

    public StalemateClickListener(StalemateDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        final StalemateDialog dialog = this.dialog;
        boolean clean = true;

        switch (this.actionId) {
            case 0 : {
                final AdManager ads2 = AdManager.INSTANCE;
                if (AdManager.isAdsEnabled()) {
                    final GameState state0 = GameState.INSTANCE;
                    // The video is blocked only below level 3 when noShuffles is false and either
                    // the half tile count is within 2 of unusedTop or win is false. Example: 40
                    // tiles gives 20; unusedTop 19 gives |20 − 19| = 1 ≤ 2, so it is blocked.
                    // Integer division makes 41 tiles count as 20.
                    if (state0.level < 3 && !dialog.noShuffles && (Math.abs(dialog.game.tiles.size / 2 - state0.unusedTop) <= 2 || !state0.win)) {
                        clean = false;
                    }

                    // The same closeness test runs regardless of level and clears win, both in
                    // memory and under "CSRV". The flag is cleared after this click's check, so it
                    // affects later checks.
                    if (Math.abs(dialog.game.tiles.size / 2 - state0.unusedTop) <= 2) {
                        state0.win = false;
                        state0.prefs.putBoolean("CSRV", false);
                        state0.prefs.flush();
                    }

                    if (ads2.isVideoLoaded() && clean) {
                        AdManager.rewardType = 0;
                        ads2.showRewardedVideo(0);
                    } else {
                        dialog.game.showGroup(9, false, false);
                    }

                    if (Gdx.app != null && Gdx.app.getType() == Application.ApplicationType.Android) {
                        // Android-only hook, intentionally empty
                    }
                    if (Gdx.app != null && Gdx.app.getType() == Application.ApplicationType.Android) {
                        // Android-only hook, intentionally empty
                    }
                } else {
                    AdManager.rewardType = 0;
                    dialog.game.onReady();
                }

                return;
            }
            default : {
                final GameState state1 = GameState.INSTANCE;
                final int f2 = state1.mistakes;
                // With zero stored shuffles the USE click does nothing at all. A positive count
                // drops by one and is flushed before the task is queued.
                if (f2 > 0) {
                    state1.mistakes = f2 - 1;
                    state1.prefs.putInteger("shuffle_num", state1.mistakes);
                    state1.prefs.flush();
                    dialog.game.resumeOrRun(new TaskRunnable2(this, 5));
                }
            }
        }
    }
}
