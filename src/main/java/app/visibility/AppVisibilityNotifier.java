/*
 * Singleton listener that stamps the time of each background-to-foreground change and, when
 * notifyEnabled is set, hands a copy of that time to the device of every focusable session.
 */
package app.visibility;

import app.bridge.BannerAdSlot;

import java.util.Collections;
import java.util.Date;

import app.session.AudioDevice;

/**
 * Notifies all focusable session devices when the app transitions from background to foreground.
 */
public final class AppVisibilityNotifier implements VisibilityListener {
    public static final AppVisibilityNotifier instance;
    public BannerAdSlot timer;
    public ActivityForegroundTracker lifecycleCallbacks;
    public boolean active;
    public boolean notifyEnabled;
    public Date lastResumeDate;

    static {
        // The instance holds a mode-0 tracker, whose listener cast matches this class's interface.
        ActivityForegroundTracker tracker = new ActivityForegroundTracker(0);
        AppVisibilityNotifier newInstance = new AppVisibilityNotifier();
        newInstance.timer = new BannerAdSlot(9);
        newInstance.lifecycleCallbacks = tracker;
        instance = newInstance;
    }

    @Override
    public final void onStateChanged(boolean state) {
        // Only a false-to-true change stamps a date; repeated true calls leave lastResumeDate as
        // it is, while active always follows the latest state.
        if (!active && state) {
            Date now = new Date();
            Date lastResume = lastResumeDate;
            if (lastResume == null || now.after(lastResume)) {
                lastResumeDate = now;
                if (notifyEnabled) {
                    for (Object item : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.focusableSessions)) {
                        AudioDevice device = (AudioDevice) item;
                        // Each device gets its own clone, so no device can alter the shared
                        // lastResumeDate or another device's copy.
                        Date cloned = lastResumeDate != null ? (Date) lastResumeDate.clone() : null;
                        device.device.setResumeDate(cloned);
                    }
                }
            }
        }
        active = state;
    }
}
