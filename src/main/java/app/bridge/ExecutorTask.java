/*
 * A listener action held in a NetworkStateReceiver's listener set, whose kind chooses what it
 * does. On each run it first removes itself from that set under the receiver's lock, so it acts
 * once. Kind 0 restarts a deferred load on a new single-thread executor unless the data source is
 * closed. Any other kind hands the stored request and callback to the state task's engine
 * dispatch.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executors;

public final class ExecutorTask implements Action3 {
    public final Object callback;
    /**
     * 0 means parent is a DeferredLoadTask with an AdCallback request and a FrameState callback.
     * Any other value means a StateTask with an AdRequestBase and a ResponseHolder. A mismatch
     * throws ClassCastException in run.
     */
    public final int kind;
    public final ThreadedTask parent;
    public final Object request;

    public ExecutorTask(ThreadedTask threadedTask, Object obj, Object obj2, int i) {
        this.kind = i;
        this.parent = threadedTask;
        this.request = obj;
        this.callback = obj2;
    }

    @Override // app.bridge.Action3
    public final void run() {
        switch (this.kind) {
            case 0: {
                DeferredLoadTask deferredLoadTask = (DeferredLoadTask) this.parent;
                NetworkStateReceiver networkStateReceiver = deferredLoadTask.dataSource.preferences;
                // Locking on the receiver matches ListenerNotifyTask, which copies the set under
                // the same lock before running listeners, so this removal does not disturb that
                // iteration.
                synchronized (networkStateReceiver) {
                    networkStateReceiver.listeners.remove(this);
                }
                DataSource dataSource = deferredLoadTask.dataSource;
                AdCallback adCallback = (AdCallback) this.request;
                FrameState frameState = (FrameState) this.callback;
                // A closed data source only logs and returns, so no new load starts.
                if (dataSource.closed) {
                    BridgeLog.log(DataSource.TAG, StringFog.decrypt("", ""));
                    return;
                }
                DeferredLoadTask loadTask = new DeferredLoadTask(dataSource, adCallback, frameState);
                String tag = TaskLog.TAG;
                try {
                    // A failure to submit the task is reported rather than thrown.
                    Executors.newSingleThreadExecutor().execute(loadTask);
                } catch (Throwable th) {
                    BridgeBase2.reportError(tag, StringFog.decrypt("", ""), th, false);
                }
                return;
            }
            default: {
                StateTask stateTask = (StateTask) this.parent;
                NetworkStateReceiver networkStateReceiver2 = stateTask.engine.sink.receiver;
                synchronized (networkStateReceiver2) {
                    networkStateReceiver2.listeners.remove(this);
                }
                stateTask.engine.dispatch((AdRequestBase) this.request, (ResponseHolder) this.callback);
                return;
            }
        }
    }
}
