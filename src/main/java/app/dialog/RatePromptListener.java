/*
 * Handles the two rate prompt buttons. Action 0 dismisses the dialog. Any other action returns to
 * the menu and then asks the Play review manager for a review flow when the helper holds one. If
 * the helper holds none, it posts a task to the activity's UI thread instead. In both cases it
 * then enables the ad setting.
 */
package app.dialog;

import android.app.Activity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvelor.mahjong.MainActivity;
import com.google.android.play.core.review.ReviewManager;

import app.game.AdManager;
import app.game.GameState;
import app.review.ReviewHelper;
import app.util.TaskRunnable2;

import java.util.concurrent.atomic.AtomicBoolean;

// action listener for dialog to prompt the user to rate the game
public final class RatePromptListener extends ClickListener {
    public final RatePromptDialog dialog;
    public final int action;

    public RatePromptListener(RatePromptDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Action 0 comes from the LATER button; action 1, from 5STARS, falls to the default
        // branch.
        switch (action) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.screen.returnToMenu();
                AdManager manager = AdManager.INSTANCE;
                System.out.println("doodlehelper: show rate");
                ReviewHelper reviewHelper = manager.reviewHelper;
                ReviewManager reviewManager = (ReviewManager) reviewHelper.reviewManager;
                if (reviewManager != null) {
                    // Starts false and is handed to the completion listener, which runs when the
                    // asynchronous request finishes.
                    AtomicBoolean completed = new AtomicBoolean(false);
                    try {
                        ((ReviewManager) reviewHelper.reviewManager).requestReviewFlow()
                                .addOnCompleteListener(new com.amazon.aps.ads.a_2(6, reviewHelper, completed));
                        completed.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // without a review manager the request is handed to the UI thread of the activity
                    try {
                        // The cast only succeeds when Gdx.app is the MainActivity; otherwise the
                        // outer catch drops the failure silently and no task is posted.
                        Activity activity = (MainActivity) Gdx.app;
                        try {
                            activity.runOnUiThread(new TaskRunnable2(activity, 27));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception ignored) {
                    }
                }

                GameState gameState = GameState.INSTANCE;
                // Runs after either branch, whatever the review request did.
                gameState.adSetting.setEnabled(true);

                Application application = Gdx.app;
                if (application != null) {
                    application.getType();
                }
                break;
        }
    }
}
