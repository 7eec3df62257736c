/*
 * Background task that initializes one adapter runtime from its AdapterInfo. It builds ServiceInfo
 * from the config JSON on first use and publishes it, then assigns the runtime settings to the
 * scope. Next it creates a SessionHandler for each ad config whose enabled flag is false, reports,
 * and initializes ad types on every session. Finally it posts an INITIALIZED status. reportError
 * is the failure path: it marks the adapter's state entry false, posts INIT_FAILED and logs the
 * error.
 */
package app.bridge;

import ads.AdContext;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadTask extends ThreadedTask {
    public final AdapterLoader owner;

    public LoadTask(AdapterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        AdapterRuntime runtime = this.owner.runtime;
        AdapterInfo info = runtime.configHolder;
        // ServiceInfo is cached on the info object, so the JSON is parsed only on the first run.
        // It is built even when the service-info key is missing, in which case null is passed to
        // the constructor.
        if (info.serviceInfo == null) {
            JSONObject seletor = info.json.optJSONObject(AdapterInfo.KEY_SERVICE_INFO);
            info.serviceInfo = new ServiceInfo(seletor);
        }

        ServiceInfo serviceInfo = info.serviceInfo;
        if (serviceInfo != null) {
            // currentConfig is written under the runtime's lock so other threads synchronized on
            // runtime see a consistent value.
            synchronized (runtime) {
                runtime.currentConfig = serviceInfo;
            }
            // The static ViewScheduler.currentServiceInfo changes only when the runtime settings
            // report enabled.
            if (runtime.settings.isEnabled()) {
                ViewScheduler.currentServiceInfo = serviceInfo;
            }
        }


        Scope scope = info.getScope();
        String tag = StringFog.decrypt("", "");
        scope.assign(runtime.settings, tag);
        Set keys = info.getAdConfigs().keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            AdConfigPayload payload = (AdConfigPayload) info.getAdConfigs().get(key);

            // A SessionHandler is created only for configs whose enabled flag is false. Each
            // handler shares the runtime's store and settings and gets a fresh scope from info.
            if (!payload.enabled) {
                AdContext localAdContext = runtime.resolveChain(payload);
                SessionHandler localAdSessionHandler = new SessionHandler(runtime, runtime.store, runtime.settings, localAdContext, info.getScope());
                runtime.sessions.add(localAdSessionHandler);
            }
        }


        runtime.reportAll();
        // Ad-type initialization iterates a copy of the sessions list rather than runtime.sessions
        // itself.
        ArrayList sessions = runtime.getSessionsCopy();
        Iterator sessionIterator = sessions.iterator();

        while (sessionIterator.hasNext()) {
            SessionHandler session = (SessionHandler) sessionIterator.next();
            session.initAdTypes();
        }

        AdLoadState loadState = this.owner.sdk.loadState;
        // Without a load state no status is posted, but the debug log below still runs.
        if (loadState != null) {
            String adapterName = this.owner.adapterName;
            AdapterStatus status = AdapterStatus.INITIALIZED;
            ThreadPool.post(new StatusUpdateTask(loadState, adapterName, status));
        }

        AdLog.logDebugAlways(StringFog.decrypt("", ""),
                this.owner.runtime.configHolder.name + StringFog.decrypt("", ""));
    }

    @Override
    public final void reportError(Throwable error) {
        // Only a JSONException from put is caught and logged, and the failure post and error logs
        // below still run after it.
        try {
            String configKey = this.owner.runtime.configHolder.id;
            JSONObject config = (JSONObject) EventSender.getAdapterStates(this.owner.sdk).get(configKey);
            config.put(StringFog.decrypt("", ""), false);
        } catch (JSONException ex) {
            String t = StringFog.decrypt("", "");
            AdLog.logError(t, t, StringFog.decrypt("", ""), ex, null, false);
        }

        AdLoadState loadState = this.owner.sdk.loadState;
        if (loadState != null) {
            String adapterName = this.owner.adapterName;
            FailureReason failed = FailureReason.INIT_FAILED;
            // The INIT_FAILED update is posted to ThreadPool, not applied on this thread.
            ThreadPool.post(new FailureUpdateTask(loadState, adapterName, failed));
        }

        String tag = StringFog.decrypt("", "");
        String config = this.owner.runtime.configHolder.name;
        String message = BridgeUtils.appendDecrypted("", "",
                new StringBuilder().append(StringFog.decrypt("", "")).append(config));
        // The error is reported with three true flags. A separate always-on error log follows it.
        BridgeUtils.reportError(tag, message, error, true, true, true);
        AdLog.logErrorAlways(StringFog.decrypt("", ""),
                StringFog.decrypt("", "") + this.owner.runtime.configHolder.name + StringFog.decrypt("", ""));
    }
}
