/*
 * Background initialization step: it loads the shared parameters into the event sender and starts
 * the sender with the context, the extras and a follow-up show-check task. It then posts a
 * deferred listener task to the shared main handler.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class InitTask extends ThreadedTask {
    public final EventSender        adStore;
    public final Context  context;
    public final LinkedHashMap extras;

    public InitTask(EventSender adStore, Context context, LinkedHashMap extra) {
        this.adStore = adStore;
        this.context = context;
        this.extras = extra;
    }

    @Override
    public final void execute2() {
        SharedStateHolder sharedStateHolder = SharedStateProvider.getInstance();
        HashMap hashMap = sharedStateHolder.getParams();
        // The parameters are assigned before start runs, so they are already in place during
        // startup.
        adStore.params = hashMap;

        ShowCheckTask task = new ShowCheckTask(this);
        adStore.start(context, extras, task);

        SharedStateHolder configHolder = SharedStateProvider.getInstance();
        SdkTask callbackTask = new SdkTask(this, 1);
        Handler mainHandler = configHolder.mainHandler;
        // If no main handler has been set yet, the callback task is dropped rather than queued.
        if (mainHandler != null) {
            mainHandler.post(new DeferredListenerTask(configHolder, callbackTask));
        }
    }
}
