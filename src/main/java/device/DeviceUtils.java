/*
 * Answers whether a context's screen is large or extra large, by masking the size bits of its
 * configuration.
 */
package device;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {
    public static Context context;

    /**
     * True for a large or extra-large screen.
     */
    public static boolean isTablet(Context context) {
        // The size constants rise from small to extra large, so >= LARGE matches both.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
