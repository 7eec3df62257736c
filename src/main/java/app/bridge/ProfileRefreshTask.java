/*
 * A background task that queues a SingletonListSendTask for the tracker's callback adapter with a
 * fixed decoded string, then tracks a fixed event with an empty JSON object.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

import app.work.SdkCallbackAdapter;

public final class ProfileRefreshTask extends ThreadedTask {
    public final EventTracker owner;

    public ProfileRefreshTask(EventTracker eventTracker) {
        this.owner = eventTracker;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        EventTracker eventTracker = this.owner;
        SdkCallbackAdapter sdkCallbackAdapter = eventTracker.config;
        String decrypt = StringFog.decrypt("", "");
        // This throws NullPointerException if config is null, before anything is queued or
        // tracked.
        sdkCallbackAdapter.getClass();
        ThreadPool.execute(new SingletonListSendTask(sdkCallbackAdapter, decrypt));
        eventTracker.track(StringFog.decrypt("", ""), new JSONObject(), null, null);
    }
}
