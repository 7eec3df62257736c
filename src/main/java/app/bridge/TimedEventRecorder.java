/*
 * An EventRecorder that adds timing, ad unit and config details to each payload and runs posted
 * events on its own handler thread. buildPayload reads wall-clock and elapsed-realtime time and
 * then lets the base class build the payload. If the payload already held a timestamp, the uptime
 * is shifted back by the same gap, so both values describe that earlier moment. postEvent and
 * attachInitConfig lock the recorder. postEvent only queues an EventPostTask, so event work runs
 * in posting order on that thread.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TimedEventRecorder extends EventRecorder {
    public final int adFormat;
    public final String adUnitId;
    /**
     * Reported as 1 while it is still 0, so payloads never carry a count of zero.
     */
    public int requestCount;
    public int state;
    public static final String TAG = StringFog.decrypt("", "");
    public final Handler handler;

    public TimedEventRecorder(Context context, ConfigHolder2 config, int adFormat, String adUnitId, long delayMs) {
        super(context, config, delayMs);
        this.adFormat = adFormat;
        this.requestCount = 0;
        this.state = 1;
        this.adUnitId = adUnitId;
        // The thread is started before its looper is taken, because getLooper needs a started
        // thread.
        HandlerThread thread = new HandlerThread(StringFog.decrypt("", ""));
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public final JSONObject buildPayload(JSONObject payload, boolean primary, boolean withInitConfig, boolean secondary) throws JSONException {
        long time;
        long uptime;
        // Both clocks are read together under the lock, so the pair describes one moment.
        synchronized(this) {
            String timeSourceName = TimeSource.NAME;
            time = Calendar.getInstance().getTimeInMillis();
            uptime = SystemClock.elapsedRealtime();
        }

        payload = super.buildPayload(payload, primary, withInitConfig, secondary);

        try {
            // Example: the payload holds 1,000, now is 1,500 and uptime is 9,000. The offset is
            // 500, so 1,500 and 9,000 are stored under their own keys, and the main time and
            // uptime become 1,000 and 8,500.
            long recordedTime = payload.optLong(KeyNames.TIMESTAMP);
            payload.remove(KeyNames.TIMESTAMP);
            // A missing or zero timestamp reads as 0, and the current readings are then used
            // unchanged.
            if (recordedTime != 0L) {
                long offset = time - recordedTime;
                long adjustedUptime = uptime - offset;
                payload.put(StringFog.decrypt("", ""), time);
                payload.put(StringFog.decrypt("", ""), uptime);
                time = recordedTime;
                uptime = adjustedUptime;
            }

            payload.put(StringFog.decrypt("", ""), time);
            payload.put(StringFog.decrypt("", ""), uptime);
            payload.put(StringFog.decrypt("", ""), this.adUnitId);
            payload.put(StringFog.decrypt("", ""), this.adFormat);
            payload.put(StringFog.decrypt("", ""), this.requestCount == 0 ? 1 : this.requestCount);
            if (SharedStateHolder.getInstance().isTestMode()) {
                payload.put(StringFog.decrypt("", ""), true);
            }

            payload.put(StringFog.decrypt("", ""), SharedStateHolder.getInstance().getState());
            // Config content is added only when it is non-empty, and the array only when it is
            // non-null; a null config payload adds neither.
            ConfigPayload configPayload = SharedStateHolder.getInstance().configPayload;
            if (configPayload != null) {
                String content = configPayload.getContent();
                if (!TextUtils.isEmpty(content)) {
                    payload.put(StringFog.decrypt("", ""), content);
                }

                JSONArray array = configPayload.getArray();
                if (array != null) {
                    payload.put(StringFog.decrypt("", ""), array);
                }
            }

            if (withInitConfig) {
                this.attachInitConfig(payload);
            }
        } catch (JSONException e) {
            String tag = TAG;
            AdLog.logErrorWithThrowable(tag, tag, StringFog.decrypt("", ""), e, null, false);
        }

        return payload;
    }

    /**
     * Only queues the task; the work runs later on this recorder's handler thread.
     */
    public final synchronized void postEvent(String name, JSONObject data, JSONObject extras, boolean flag, AdEventHelper helper) {
        this.handler.post(new EventPostTask(this, name, data, extras, flag, helper));
    }

    /**
     * Reads four metrics from the provider and stores them as one nested object. A put failure is
     * logged, and the payload is left without that object.
     */
    public final synchronized void attachInitConfig(JSONObject payload) {
        MetricsBundle metrics = MetricsProvider.getInstance().getMetrics();
        JSONObject metricsJson = JsonUtils.buildMetrics(metrics.first, metrics.second, metrics.third, metrics.fourth);

        try {
            payload.put(StringFog.decrypt("", ""), metricsJson);
        } catch (JSONException e) {
            String tag = TAG;
            AdLog.logErrorWithThrowable(tag, tag, StringFog.decrypt("", ""), e, null, false);
        }

    }
}
