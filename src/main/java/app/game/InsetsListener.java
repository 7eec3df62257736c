/*
 * Records the top window inset in GameState so updateScreenSize can keep content below the status
 * bar or a display cutout.
 */
package app.game;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.ixvelor.mahjong.MainActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
        @Override
        public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
            int i = MainActivity.state;
            // API 30 and later take the larger area covered by system bars and display cutout;
            // older versions use only the system window inset top.
            if (Build.VERSION.SDK_INT >= 30) {
                Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                GameState.INSTANCE.statusBarHeightPx = insets.top;
            } else {
                GameState.INSTANCE.statusBarHeightPx = windowInsets.getSystemWindowInsetTop();
            }
            return windowInsets;
        }
    }
