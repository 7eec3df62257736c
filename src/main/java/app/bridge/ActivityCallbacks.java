/*
 * Extends the platform's activity lifecycle callbacks with two extra notifications: one for when
 * an activity becomes hidden and one for when it becomes visible.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;

public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
    void onActivityHidden(Activity activity);

    void onActivityVisible(Activity activity);
}
