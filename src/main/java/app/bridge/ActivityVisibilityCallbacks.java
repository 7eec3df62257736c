/*
 * Lets a listener know that an activity was shown or hidden.
 */
package app.bridge;

import android.app.Activity;

public interface ActivityVisibilityCallbacks {
    void onShow(Activity activity);

    void onHide(Activity activity);
}
