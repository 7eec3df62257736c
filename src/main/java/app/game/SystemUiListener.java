/*
 * Keeps the game immersive: each visibility change that leaves the fullscreen flag cleared makes
 * the owning MainActivity hide the system UI again.
 */
package app.game;

import android.view.View;

import com.ixvelor.mahjong.MainActivity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final MainActivity activity;

    public SystemUiListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        // bit 4 cleared means the system bars became visible again
        if ((i & 4) == 0) {
            this.activity.hideSystemUi();
        }
    }
}
