/*
 * Background task that starts loading one ad instance and registers it with the event sender. It
 * returns early when the sender is closed, the instance is null, the spec is already in the
 * sender's pending set, or no load state exists. Otherwise it queues a load-start task, may post
 * the listener, stops on an SDK version below the instance's minimum, logs, and rebuilds the event
 * handler's built-in handlers. When the environment is not enabled, it then queues status and
 * register tasks and may add the spec to the pending set.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class LoadAdTask extends ThreadedTask {
    public final EventSender manager;
    public final AdSessionManager adInstance;
    public final boolean showAfterLoad;
    public final String extraInfo;
    public final RunOnceTask listener;
    public final BridgeBase eventHandler;
    public final AdSpec network;
    public final String instanceId;

    public LoadAdTask(EventSender eventSender, AdSessionManager provider, AdSpec adapterConfig, String adUnitId,
               boolean autoShow, RunOnceTask adLifecycleListener,
               String configDescription, BridgeBase eventListener) {
        this.manager = eventSender;
        this.adInstance = provider;
        this.network = adapterConfig;
        this.instanceId = adUnitId;
        this.showAfterLoad = autoShow;
        this.listener = adLifecycleListener;
        this.extraInfo = configDescription;
        this.eventHandler = eventListener;
    }

    @Override
    public final void execute2() {

        // Check if the manager is closed
        if (this.manager.closed.get()) {
            return;
        }

        // Check if the ad instance is null
        if (this.adInstance == null) {
            return;
        }

        // Check if the pending list contains the current ad
        if (EventSender.pendingSet(this.manager).contains(this.network)) {
            return;
        }

        AdLoadState loadStateTask;
        loadStateTask = this.manager.state;

        if (loadStateTask == null) {
            return;
        }

        // The load-start task is queued before the readiness and version checks, so it is
        // submitted even when a later step stops the run.
        ThreadPool.submit(new LoadStartTask(loadStateTask, instanceId, adInstance, showAfterLoad));

        boolean ready;
        // Readiness is read while holding the instance's lock.
        synchronized (this.adInstance) {
            ready = this.adInstance.session.isReady();
        }

        // Run the listener when the ad is not ready yet
        if (!ready && this.listener != null) {
            ThreadPool.post(this.listener);
        }

        // Stop when the installed SDK is older than the version the ad requires
        String minVersion = this.adInstance.minSdkVersion();
        // A negative comparison result means the installed SDK version is lower than the required
        // minimum; a null minimum skips the check.
        if (minVersion != null && BridgeBase2.compareVersions(IronSourceAdQuality.getSDKVersion(), minVersion) < 0) {
            ThreadPool.submit(new VersionMismatchTask(this));
            return;
        }

        String TAG = StringFog.decrypt("", "");

        StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        com.google.android.gms.internal.ads.n_2.s(this.extraInfo, "", "", builder);
        // The log message ends with one of two fixed suffixes, chosen by showAfterLoad.
        String message = builder.append(showAfterLoad ? StringFog.decrypt("", "") : StringFog.decrypt("", ""))
                .toString();

        int version = ErrorLogger.version;
        String logTag = BridgeBase2.concatSuffix("", "", TAG, new StringBuilder());
        AdLog.log(logTag, logTag, message, false);

        // Register the built-in handlers of the event handler
        BridgeBase handler = this.eventHandler;
        // A fresh map replaces any earlier one, so after each run the handler holds these three
        // built-in entries, numbered 2, 1 and 0.
        handler.handlers = handler.newHandlerMap();
        handler.handlers.put(BridgeBase.HANDLER_KEY, new BuiltinHandler(handler, 2));
        handler.handlers.put(BridgeBase.CALLBACK_KEY, new BuiltinHandler(handler, 1));
        handler.handlers.put(BridgeBase.LISTENER_KEY, new BuiltinHandler(handler, 0));

        if (this.adInstance.isEnabled()) {
            if (this.listener != null) {
                ThreadPool.post(this.listener);
            }
        }

        if (!Environment.getInstance().isEnabled()) {
            EventSender sender = this.manager;
            AdSessionManager provider = this.adInstance;
            String info = this.extraInfo;
            // The closed flag is checked again here, because the sender can be closed after the
            // first check at the start of the run.
            if (!sender.closed.get()) {
                String networkName = provider.info.networkName;
                AdLoadState state = sender.state;
                // Status and register tasks are queued only while a load state exists.
                if (state != null) {
                    ThreadPool.submit(new LoadStatusTask(state, networkName, LoadStatus.PENDING));
                    ThreadPool.submit(new RegisterTask(sender, provider, networkName, info));
                }
            }

            if (!this.manager.isAllowed(this.adInstance.info.networkName)) {
                // Once the spec is in the pending set, later runs for the same spec return at the
                // pending check near the top.
                EventSender.pendingSet(this.manager).add(this.network);
                return;
            }
        }
        return;
    }
}
