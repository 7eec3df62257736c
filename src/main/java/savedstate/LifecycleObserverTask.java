package savedstate;

import static app.ads.AdsManager.logDebug;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.doodlemobile.doodle_bi.SessionTracker;

/**
 * Process lifecycle observer. Type 2 serves the SessionTracker: when the app leaves the foreground
 * the minute heartbeat stops, and the next activity start schedules it again.
 */
public final class LifecycleObserverTask implements LifecycleEventObserver {
    public final Object target;
    public final int type;

    public LifecycleObserverTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (type == 2 && event == Lifecycle.Event.ON_PAUSE) {
            SessionTracker tracker = (SessionTracker) target;
            logDebug("SessionLogger", "App pause ");
            // Posted runnables carry what 0, so this drops the pending heartbeat.
            tracker.handler.removeMessages(0);
            tracker.updateScheduled = false;
        }
    }
}
