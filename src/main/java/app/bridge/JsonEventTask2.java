/*
 * Runnable that adds relative timing and count fields and a boolean flag to a JSON event, then
 * reports it. The report goes through the SDK config holder's reporter, reached via the sender's
 * callback and load-state chain. It does nothing when the shared Environment is disabled, and it
 * reads that flag under the Environment's lock.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

import app.webkit.WebMessageListenerAdapter;

public final class JsonEventTask2 implements Runnable {
    public final AdRequestSender owner;
    public final JSONObject json;
    public final boolean flag;
    public final long timestamp;
    public final int count;

    public JsonEventTask2(AdRequestSender adRequestSender, JSONObject json, boolean flag, long timestamp, int count) {
        this.owner = adRequestSender;
        this.json = json;
        this.flag = flag;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void run() {
        AdRequestSender adRequestSender = this.owner;
        JSONObject json = this.json;
        boolean flag = this.flag;
        long timestamp = this.timestamp;
        int count = this.count;
        adRequestSender.getClass();
        Environment environment = Environment.getInstance();
        boolean disabled;
        synchronized (environment) {
            disabled = environment.disabled;
        }
        if (disabled) {
            return;
        }
        try {
            // Each delta is written only when both the sender's stored base and the passed value
            // are positive. Example: timeoutMillis 1000 and timestamp 1500 store 500, while a
            // timestamp of 0 stores nothing.
            long baseTimestamp = adRequestSender.timeoutMillis;
            if (baseTimestamp > 0 && timestamp > 0) {
                json.put(StringFog.decrypt("", ""), timestamp - baseTimestamp);
            }
            int baseCount = adRequestSender.retryCount;
            if (baseCount > 0 && count > 0) {
                json.put(StringFog.decrypt("", ""), count - baseCount);
            }
            json.put(StringFog.decrypt("", ""), flag);
        } catch (Exception e) {
            AdLog.logErrorWithThrowable(AdRequestSender.tag, AdRequestSender.tag, StringFog.decrypt("", ""), e, null, false);
        }
        // The casts require the load state's listener to be a WebMessageListenerAdapter whose
        // target is an SdkInitTask. Any other shape throws ClassCastException.
        AdLoadState adLoadState = (AdLoadState) adRequestSender.callback.loadState;
        ((SdkInitTask) ((WebMessageListenerAdapter) adLoadState.listener).target).sdkConfigHolder.reporter.report(StringFog.decrypt("", ""), json, null, null);
    }
}
