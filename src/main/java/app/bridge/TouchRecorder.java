/*
 * Background task that turns one `MotionEvent` into a `TouchPoint` and stores it as the listener's
 * latest point. Touches whose rounded raw coordinates fall outside the screen size reported by
 * `DeviceMetrics` are logged and dropped.
 */
package app.bridge;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

public final class TouchRecorder extends ThreadedTask {
    public final MotionEvent event;
    public final TouchListener listener;

    public TouchRecorder(TouchListener listener, MotionEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void execute() {
        try {
            int x = Math.round(this.event.getRawX());
            int y = Math.round(this.event.getRawY());

            String metricsTag = DeviceMetrics.TAG;
            // Touches outside the screen bounds are rejected.
            if (x < 0 || y < 0 || x > JsonUtils.copyOf(DeviceMetrics.getMetrics(), false).optInt(DeviceMetrics.KEY_WIDTH) || y > JsonUtils.copyOf(DeviceMetrics.getMetrics(), false).optInt(DeviceMetrics.KEY_HEIGHT)) {
                AdLog.logErrorTagged(StringFog.decrypt("", ""), StringFog.decrypt("", "") + x + StringFog.decrypt("", "") + y + StringFog.decrypt("", ""));
                return;
            }
            String timeTag = TimeUtils.TAG;
            // Records both wall-clock time and elapsed realtime; the latter is not affected by
            // changes to the system clock.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            TouchPoint point = new TouchPoint(x, y, timeInMillis, elapsedRealtime);
            // The point is written while holding the listener's lock, so readers that lock the
            // same listener see a fully written point.
            synchronized (this.listener) {
                this.listener.point = point;
            }
        } catch (Throwable th) {
            // Any throwable is logged and swallowed, so a failure never escapes the task.
            BaseFeature.logError(StringFog.decrypt("", ""), StringFog.decrypt("", ""), th, false);
        }
    }
}
