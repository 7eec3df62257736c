/*
 * Runs an ad request once the device is online. If the shared network state reports no connection,
 * the task registers itself as a listener on that state; otherwise it builds the request and hands
 * it to the thread pool. Build failures go to the callback's error method rather than being
 * thrown.
 */
package app.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class DeferredLoadTask extends ThreadedTask {
    public final ConfigHolder dataSource;
    public final FrameState request;
    public final AdCallback callback;

    public DeferredLoadTask(ConfigHolder dataSource, AdCallback callback, FrameState frameState) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.request = frameState;
    }

    @Override
    public final void execute2() {
        AdCallback cb = this.callback;
        FrameState state = this.request;
        NetworkStateReceiver connectedInfo = this.dataSource.preferences;
        boolean isConnected;
        // Reads the flag under the receiver's lock, the same lock enqueue holds when it adds a
        // listener.
        synchronized (connectedInfo) {
            isConnected = connectedInfo.connected;
        }
        if (!isConnected) {
            // The ExecutorTask created by enqueue keeps this task together with the callback and
            // the frame state.
            enqueue(cb, state);
            return;
        }
        try {
            RequestHolder requestParams = RequestFactory.create((JSONObject) state.json, (String) state.key, (ConfigHolder2) state.config, (Context) state.context, state.index);
            if (requestParams == null) {
                ThreadPool.execute(new ImpressionReporter(requestParams, cb));
                return;
            }
            String tag = StringFog.decrypt("", "");
            AdLog.logDebugTagged(tag, StringFog.decrypt("", "") + requestParams.url);
            ThreadPool.execute(new DeferredCallTask(requestParams, cb));
        } catch (Exception e) {
            String msg = StringFog.decrypt("", "") + e.getLocalizedMessage();
            cb.onError(null, msg);
        }
    }

    public final void enqueue(AdCallback callback, FrameState params) {
        NetworkStateReceiver info = this.dataSource.preferences;
        ExecutorTask task = new ExecutorTask(this, callback, params, 0);
        synchronized (info) {
            info.listeners.add(task);
        }
    }
}
