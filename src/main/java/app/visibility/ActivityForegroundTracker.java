/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks and reports
 * each change. Starting an activity marks the app foreground, while stopping one asks the process
 * importance and the isInForeground hook, so a subclass can keep the app foreground. Each change
 * is reported, once wasStarted is true, first to the overridable onStateChanged and then to the
 * listener object. mode only decides which listener interface that object is cast to:
 * app.visibility.VisibilityListener for 0, app.monitor.VisibilityListener otherwise. The other
 * lifecycle callbacks do nothing.
 */
package app.visibility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ActivityForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Cast at notification time, so it must be null or implement the listener interface that
     * matches mode.
     */
    public Object listener;
    public boolean foreground;
    /**
     * Changes still update foreground while this is false, but they are reported only once it is
     * true.
     */
    public boolean wasStarted;
    public final int mode;

    public ActivityForegroundTracker(int mode) {
        this.mode = mode;
    }

    /**
     * Called when the app's foreground state changes.
     */
    public void onStateChanged(boolean foreground) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the tracker considers the app to be in the foreground.
     */
    public boolean isInForeground() {
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (mode) {
            case 0:
                // A start while already foreground, as when moving between two activities, changes
                // nothing and reports nothing.
                if (!foreground) {
                    foreground = true;
                    if (wasStarted) {
                        onStateChanged(true);
                        VisibilityListener visibilityListener = (VisibilityListener) listener;
                        if (visibilityListener != null) {
                            visibilityListener.onStateChanged(true);
                        }
                    }
                }
                break;
            default:
                if (!foreground) {
                    foreground = true;
                    if (wasStarted) {
                        onStateChanged(true);
                        app.monitor.VisibilityListener visibilityListener = (app.monitor.VisibilityListener) listener;
                        if (visibilityListener != null) {
                            visibilityListener.onStateChanged(true);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (mode) {
            case 0: {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                // getMyMemoryState fills info with this process's current importance.
                ActivityManager.getMyMemoryState(info);
                // 100 is the foreground process importance
                boolean nowForeground = info.importance == 100 || isInForeground();
                // Example: a stop while foreground, with importance other than 100 and no
                // override, flips foreground to false and reports false; an unchanged state
                // reports nothing.
                if (foreground != nowForeground) {
                    foreground = nowForeground;
                    if (wasStarted) {
                        onStateChanged(nowForeground);
                        VisibilityListener visibilityListener = (VisibilityListener) listener;
                        if (visibilityListener != null) {
                            visibilityListener.onStateChanged(nowForeground);
                        }
                    }
                }
                break;
            }
            // Same logic as mode 0; only the listener cast differs.
            default: {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                boolean nowForeground = info.importance == 100 || isInForeground();
                if (foreground != nowForeground) {
                    foreground = nowForeground;
                    if (wasStarted) {
                        onStateChanged(nowForeground);
                        app.monitor.VisibilityListener visibilityListener = (app.monitor.VisibilityListener) listener;
                        if (visibilityListener != null) {
                            visibilityListener.onStateChanged(nowForeground);
                        }
                    }
                }
                break;
            }
        }
    }

    private void handleCreated(Activity activity, Bundle bundle) {
    }

    private void handleActivitySaved(Activity activity, Bundle bundle) {
    }

    private void handleDestroyed(Activity activity) {
    }

    private void handlePaused(Activity activity) {
    }

    private void handleResumed(Activity activity) {
    }

    private void handleStarted(Activity activity) {
    }

    private void handleStopped(Activity activity) {
    }

    private void handleTeardown(Activity activity) {
    }

    private void handleCreatedState(Activity activity, Bundle bundle) {
    }

    private void handleSavedState(Activity activity, Bundle bundle) {
    }

    private void notifyBackground(boolean foreground) {
    }

    private void notifyForeground(boolean background) {
    }
}
