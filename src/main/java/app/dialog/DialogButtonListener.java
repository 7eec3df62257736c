/*
 * A single click listener shared by many dialogs, which branches on an action code fixed at
 * construction and casts the stored screen object to whatever type that code expects. A mismatched
 * pair of object and code fails with a ClassCastException only when the button is clicked. Codes 3
 * and 5 choose between a rewarded video, a fallback group 9, or an immediate grant through
 * onReady, based on whether ads are enabled and on GameState. The default code closes the topmost
 * popup of a BaseScreen's stack.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.MainActivity;
import app.calendar.BaseScreen;
import app.calendar.CalendarScreen;
import screens.GameScreen;
import core.AdManager;
import app.game.GameState;
import logic.GameContext;

public final class DialogButtonListener extends ClickListener {
    /**
     * Untyped owner: each action code casts it to a different class (ExitDialog for 0,
     * FreeBombScreen for 3, GameScreen for 9, BaseScreen for the default), so the caller must pass
     * the matching object.
     */
    public final Object screen;
    /**
     * Codes 0 to 9 have their own cases; any other value takes the default popup-stack branch.
     */
    public final int actionId;

    public DialogButtonListener(Object screen, int actionId) {
        this.actionId = actionId;
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        final AdManager ads = AdManager.INSTANCE;

        switch (actionId) {
            case 0 : {
                ((ExitDialog) screen).dismiss();
                return;
            }
            case 1 : {
                ((HintGiftDialog) screen).dismiss();
                return;
            }
            case 2 : {
                // The unlock dialog's owning CalendarScreen refreshes its rules panel before
                // showing it, so the panel appears with current content.
                final CalendarScreen s = ((UnlockDialog) screen).owner;
                s.rulesPanel.refresh();
                s.showPopup(s.rulesPanel, true);
                return;
            }
            case 3 : {
                boolean ready0 = AdManager.isAdsEnabled();
                final FreeBombScreen fbs = (FreeBombScreen) this.screen;
                if (ready0) {
                    boolean widget = true;
                    final GameState state0 = GameState.INSTANCE;
                    // At level 3 or above the video stays allowed. Below level 3 it is blocked
                    // when the game is over or not won. Example: level 2, gameOver false, win true
                    // keeps it allowed; level 2 with win false blocks it, and group 9 is shown
                    // instead.
                    if (state0.level < 3 && (state0.gameOver || !state0.win)) {
                        widget = false;
                    }

                    if (ads.isVideoLoaded() && widget) {
                        // rewardType is set to the same code passed to showRewardedVideo, 2 here
                        // and 1 in case 5.
                        AdManager.rewardType = 2;
                        ads.showRewardedVideo(2);
                    } else {
                        fbs.controller.showGroup(9, false, false);
                    }
                } else {
                    // With ads disabled there is no video: the reward type is still recorded and
                    // the grant happens at once through onReady.
                    AdManager.rewardType = 2;
                    fbs.controller.onReady();
                }
                return;
            }
            case 4 : {
                ((LockedBackdropPanel) screen).dismiss();
                return;
            }
            case 5 : {
                boolean ready2 = AdManager.isAdsEnabled();
                FreeHintDialog fhd2 = (FreeHintDialog) screen;
                if (ready2) {
                    boolean adNeeded = true;
                    final GameState state1 = GameState.INSTANCE;
                    // elapsedTime is compared with the current clock as a timestamp. Example:
                    // level 1, win true, elapsedTime 5,000 ms ago gives 5,000 < 20,000, so no
                    // video and group 9 is shown; after 25,000 ms the video is allowed.
                    if (state1.level < 3 && (!(System.currentTimeMillis() - state1.elapsedTime >= 20_000) || !state1.win)) {
                        adNeeded = false;
                    }
                    if (ads.isVideoLoaded() && adNeeded) {
                        AdManager.rewardType = 1;
                        ads.showRewardedVideo(1);
                    } else {
                        fhd2.game.showGroup(9, false, false);
                    }

                    if (Gdx.app != null && Gdx.app.getType() == Application.ApplicationType.Android) {
                        // Android-only hook, intentionally empty
                    }
                    if (Gdx.app != null && Gdx.app.getType() == Application.ApplicationType.Android) {
                        // Android-only hook, intentionally empty
                    }
                } else {
                    AdManager.rewardType = 1;
                    fhd2.game.onReady();
                }

                return;
            }
            case 6 : {
                System.out.println("doodlehelper: reconnet");
                ads.handler.getClass();
                ((MainActivity) Gdx.app).getClass();
                ((NoNetworkDialog) screen).dismiss();
                return;
            }
            case 7 : {
                ((GameContext) ((RoundResultPanel) screen).owner).proceed();
                return;
            }
            case 8: {
                ((NoVideoDialog) screen).dismiss();
                return;
            }
            case 9 : {
                final GameScreen s2 = (GameScreen) screen;
                // The group is shown before the paused flag and the HUD pause are set.
                s2.showGroup(11, false, false);
                s2.paused = true;
                s2.hudPanel.pause();
                return;
            }
            default: {
                // The base ClickListener handling runs first. After that, the screen must be a
                // BaseScreen; with an empty stack the tap does nothing.
                super.clicked(event, x, y);
                Array popupStack = ((BaseScreen) screen).popupStack;
                if (popupStack.size > 0) {
                    // The top popup is only peeked, not popped: removing it is left to its own
                    // dismiss.
                    PopupGroup popup = (PopupGroup) popupStack.peek();
                    // Non-touchable popups and the three result dialogs are never closed by this
                    // tap. The class test is exact, so a subclass of those dialogs would not
                    // match.
                    if (popup.getTouchable() != Touchable.enabled ||
                            popup.getClass() == CongratulationsPanel.class ||
                                popup.getClass() == LevelCompleteDialog.class ||
                                    popup.getClass() == FailedDialog.class) {
                        return;
                    }
                    popup.dismiss();
                }
            }
        }
    }
}
