/*
 * Background task that wraps its payload string in a one-element immutable list and sends it
 * through the event sink reached from the adapter's init task, which it casts to SdkInitTask.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Collections;

import app.work.SdkCallbackAdapter;

public final class SingletonListSendTask extends ThreadedTask {
    public final SdkCallbackAdapter holder;
    public final String payload;

    public SingletonListSendTask(SdkCallbackAdapter sdkCallbackAdapter, String str) {
        this.holder = sdkCallbackAdapter;
        this.payload = str;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        ((SdkInitTask) this.holder.initTask).sdkConfigHolder.eventSink.send(StringFog.decrypt("", ""), Collections.singletonList(this.payload));
    }
}
