/*
 * Coordinates one script's ad events and SDK callbacks. The constructor creates a child Scope
 * seeded with the script's names and registers this context in the parent scope. initAdTypes
 * filters the script's events by a cached exclusion list, sends each remaining event through
 * handleEvent, then starts three load tasks; handleEvent prepares event JSON with prepareJson and
 * schedules ThreadPool tasks that share the AdKeyRegistry. dispatchAd runs a registered script
 * function for an SDK method in this context's scope, and dispatchEvent forwards named events to
 * the session's EventDispatcher. String values ending in a fixed suffix are rewritten to names
 * resolved through the class resolver.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import app.callback.Callback;
import app.event.EventSource;
import app.script.AdContext;
import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallContext {

    /**
     * Shared by every task that handleEvent schedules; created once, as the last step of the
     * constructor.
     */
    public final AdKeyRegistry executor;
    /**
     * Child of the constructor's parent scope; its context points back here and its variables
     * start with each script name mapped to null.
     */
    public final Scope scope;

    public final AdContext dataSource;
    public final BridgeBase classResolver;
    public final AdSessionManager session;
    public final Settings2 settings;

    /**
     * Set at most once, by the typeReward branch of handleEvent; non-null means a reporter is
     * already registered with ActivityMonitor.
     */
    public ActivityLifecycleReporter adapterListener;
    public JSONObject config;

    public WebMessageListenerAdapter jsonHelper;

    /**
     * Overwritten each time a typeAction event is handled.
     */
    public Callback pendingCallback;

    public static final String logTag = StringFog.decrypt("", "");

    /**
     * Keys that prepareJson reads, removes or writes in event data.
     */
    public static final String keyUrl;
    public static final String keyEnabled;
    public static final String keyPrefixed;
    public static final String keyFlag;
    public static final String keyAdId;

    /**
     * keyFirst, keySecond and keyThird pick the field reportEvent uses as its key for init, click
     * and impression events respectively.
     */
    public static final String keyFirst;

    public static final String keySecond;

    public static final String keyThird;

    /**
     * Event type names; handleEvent and reportEvent match them through switch labels that must
     * equal each value's hashCode(), or that type falls through to no action.
     */
    public static final String typeInit = StringFog.decrypt("", "");
    public static final String typeClick = StringFog.decrypt("", "");
    public static final String typeImpression = StringFog.decrypt("", "");
    public static final String typeReward = StringFog.decrypt("", "");
    public static final String typeAction;

    static {
        StringFog.decrypt("", "");
        keyAdId = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        keyEnabled = StringFog.decrypt("", "");
        keyPrefixed = StringFog.decrypt("", "");
        keyUrl = StringFog.decrypt("", "");
        keyFlag = StringFog.decrypt("", "");
        typeAction = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        keyFirst = StringFog.decrypt("", "");
        keySecond = StringFog.decrypt("", "");
        keyThird = StringFog.decrypt("", "");
    }

    /**
     * Order matters: the scope must exist and point back here before parent.assign registers this
     * context under the script source's name. That call runs before settings, classResolver,
     * session and executor are assigned, so anything it reaches sees those fields as null.
     * Duplicate script names collapse into one null variable.
     */
    public CallContext(AdSessionManager session, Settings2 settings, BridgeBase classResolver, AdContext dataSource, Scope parent) {
        this.dataSource = dataSource;
        this.scope = new Scope(new HashMap(), parent, null, null, true);
        this.scope.context = this;
        for (String name : (ArrayList<String>) dataSource.getNames()) {
            this.scope.variables.put(name, null);
        }
        parent.assign(this, ((ScriptSource) dataSource.source).name);
        this.settings = settings;
        this.classResolver = classResolver;
        jsonHelper = new WebMessageListenerAdapter(this);
        this.session = session;
        executor = new AdKeyRegistry();
    }

    /**
     * Puts ad name, app version, effective bundle name and the activity's class name; on a
     * JSONException the failure is logged and the partly filled object is still returned.
     */
    public static JSONObject buildDeviceInfo(CallContext context, Activity activity) {
        AdSessionManager r1 = context.session;
        JSONObject json = new JSONObject();
        try {
            json.put(Actions2.adName, r1.configHolder.adName);
            json.put(Actions2.appVersion, r1.configHolder.appVersion);
            json.put(Actions2.bundleId, r1.settings.getEffectiveName());
            json.put(StringFog.decrypt("", ""), activity.getClass().getName());
        } catch (JSONException e) {
            AdLog.logErrorTagged(logTag, StringFog.decrypt("", ""));
        }
        return json;
    }

    /**
     * Runs the script function registered for an SDK method. With no flags registered for the
     * method it returns silently; a flags entry whose key names no function executes a CommandTask
     * reporting the method, before the flags are compared. The call is also skipped when isSdkAd
     * or isImmediate differ from the entry's enabled and consentGiven values. Any Throwable is
     * caught and logged with the method name, so callers never see a failure.
     */
    public static void dispatchAd(CallContext context, String method, boolean isSdkAd, boolean isImmediate, List args) {
        try {
            ConsentFlags registered = context.dataSource.findFlags(method);
            if (registered == null) {
                return;
            }
            String callback = registered.key;
            ScriptFunction function = context.dataSource.findFunction(callback);
            if (function == null) {
                new CommandTask(context, null, callback, StringFog.decrypt("", "") + method, 1).execute(context.buildTag());
                return;
            }
            if (isSdkAd != registered.enabled || isImmediate != registered.consentGiven) {
                return;
            }

            Environment instance = Environment.get();
            boolean debugMode;
            // debugEnabled is copied under the Environment lock so the lock is not held while the
            // script runs.
            synchronized (instance) {
                debugMode = instance.debugEnabled;
            }
            // Both paths invoke the function the same way with this scope and its root; debug mode
            // only logs a tagged line first.
            if (!debugMode) {
                Scope invocationScope = context.scope;
                function.invokeWithScope(invocationScope, invocationScope.root, context, args);
                return;
            }
            String formatMessage = StringFog.decrypt("", "") + context.buildTag();
            AdLog.logAndStore(formatMessage, formatMessage, method, false);
            Scope invocationScope = context.scope;
            function.invokeWithScope(invocationScope, invocationScope.root, context, args);
            return;
        } catch (Throwable th) {
            ErrorLogger.logError(context.buildTag(),
                    com.google.android.gms.internal.ads.n_2.k("", "", method), th, null);
        }
    }

    /**
     * An empty allow-list admits every activity; otherwise the exact class name must be listed, so
     * a subclass of a listed activity is refused.
     */
    public static boolean isActivityAllowed(CallContext context, Activity activity, ArrayList allowed) {
        return allowed.isEmpty() || allowed.contains(activity.getClass().getName());
    }

    /**
     * Events are checked against the exclusion list in the order getEvents returns them; the load
     * tasks start only after handleEvent has returned for every event.
     */
    public final void initAdTypes() {
        for (AdMetadata eventData : (ArrayList<AdMetadata>) this.dataSource.getEvents()) {
            AppConfig instance = SharedStateHolder.getInstance();
            // The exclusion list is parsed once from the shared config and cached on AppConfig,
            // dropping integers that fromInt cannot map. When the config has no array under
            // adTypesKey the cache stays null, so it is parsed again for each later event and
            // nothing is excluded.
            if (instance.excludedAdTypes == null) {
                JSONObject configJson;
                synchronized (instance) {
                    configJson = (JSONObject) instance.json;
                }
                ArrayList<ISAdQualityAdType> excludedAdTypes = null;
                JSONArray jSONArray = configJson.optJSONArray(instance.adTypesKey);
                if (jSONArray != null) {
                    excludedAdTypes = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        ISAdQualityAdType fromInt = ISAdQualityAdType.fromInt(jSONArray.optInt(i));
                        if (fromInt != null) {
                            excludedAdTypes.add(fromInt);
                        }
                    }
                }
                instance.excludedAdTypes = excludedAdTypes;
            }
            List<ISAdQualityAdType> list = instance.excludedAdTypes;
            ISAdQualityAdType adType = eventData.adType;
            // Events of a listed ad type are skipped
            if ((list == null || adType == ISAdQualityAdType.UNKNOWN || !list.contains(adType))) {
                handleEvent(eventData);
            }
        }

        // The three load tasks share one key and one exclusion list: one goes to the queued
        // executor, one to the general pool, and one is wrapped in GuardedTaskRunner, whose
        // submission failures are swallowed.
        String key = StringFog.decrypt("", "");
        ArrayList excludeClasses = new ArrayList();

        ThreadPool.executeQueued(new QueuedLoadTask(this, key, excludeClasses));
        ThreadPool.execute(new DeferredLoadTask(this, key, excludeClasses));

        GuardedLoadTask loadTask = new GuardedLoadTask(this, key, excludeClasses);
        try {
            ThreadPool.executeSafely(new GuardedTaskRunner(loadTask));
        } catch (Throwable th) {
        }
    }

    /**
     * The builder first receives text derived from the session's tagSource, then the script source
     * name is appended; the result labels log lines and tasks.
     */
    public final String buildTag() {
        StringBuilder tagBuilder = new StringBuilder();
        com.google.android.gms.internal.ads.n_2.s(this.session.configHolder.tagSource, "", "", tagBuilder);
        return tagBuilder.append(((ScriptSource) this.dataSource.source).name).toString();
    }

    /**
     * Precondition: value ends with the class suffix, as both callers check; a shorter string
     * would make substring throw outside the try. The suffix is cut off and the rest is looked up
     * through classResolver, via findClass or loadClass depending on a class-name comparison. A
     * missing class or any lookup failure yields null.
     */
    public final String resolveClassName(String value) {
        String suffix = StringFog.decrypt("", "");
        String getClassName = value.substring(0, value.length() - suffix.length());
        BridgeBase cf = this.classResolver;
        Class resolved = null;
        try {
            if (BridgeBase2.class.getName().equals("")) {
                resolved = cf.findClass(getClassName, false);
            } else {
                resolved = cf.loadClass(getClassName);
            }
        } catch (Throwable th) {
        }
        if (resolved != null) {
            return resolved.getName();
        }
        return null;
    }

    /**
     * Keeps order: suffixed entries become their resolved names or are dropped when unresolvable,
     * others pass through unchanged. For example [A, B plus suffix] with B unresolvable gives [A].
     * Every element must be a String or the cast throws.
     */
    public final ArrayList resolveClassNames(ArrayList source) {
        ArrayList overrides = new ArrayList();
        Iterator it = source.iterator();
        while (it.hasNext()) {
            String item = (String) it.next();
            if (item.endsWith(StringFog.decrypt("", ""))) {
                String name = resolveClassName(item);
                if (name != null) {
                    overrides.add(name);
                }
            } else {
                overrides.add(item);
            }
        }
        return overrides;
    }

    /**
     * Holds the ad name, effective bundle name and app version from the session; dispatchEvent
     * merges event data into it.
     */
    public final JSONObject buildBaseJson() {
        AdSessionManager self = this.session;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(Actions2.adName, self.configHolder.adName);
            jSONObject.put(Actions2.bundleId, self.settings.getEffectiveName());

            jSONObject.put(Actions2.appVersion, self.configHolder.appVersion);
        } catch (JSONException e) {
            AdLog.logErrorTagged(logTag, StringFog.decrypt("", "") + e.getLocalizedMessage());
        }
        return jSONObject;
    }

    /**
     * Edits json in place and returns it, or returns null when a class reference cannot be
     * resolved, leaving the edits made up to that point. keyUrl is always removed, and its value,
     * empty when absent, is the base for keyPrefixed.
     */
    public final JSONObject prepareJson(JSONObject json) {
        String swapSession = json.optString(keyUrl);
        json.remove(keyUrl);
        // Only when keyEnabled is true and the session has a current config: a non-empty suffix
        // replaces keyEnabled with keyPrefixed set to url plus suffix, so url a and suffix b give
        // ab, and a set flag adds keyFlag true.
        if (json.optBoolean(keyEnabled)) {
            AdSessionManager cf = this.session;
            ServiceInfo r1 = null;
            // currentConfig is read under the session's lock and then used unlocked.
            synchronized (cf) {
                r1 = cf.currentConfig;
            }
            if (r1 != null) {
                if (r1.suffix != null && !TextUtils.isEmpty(r1.suffix)) {
                    json.remove(keyEnabled);
                    try {
                        json.put(keyPrefixed, swapSession + r1.suffix);
                    } catch (JSONException e) {
                    }
                }
                if (r1.flag) {
                    try {
                        json.put(keyFlag, true);
                    } catch (JSONException e2) {
                    }
                }
            }
        }
        // Only top-level values are rewritten; nested objects are left alone.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof String) {
                String val = (String) value;
                // One unresolvable string value logs a message with the value and the tag and
                // abandons the whole event.
                if (val.endsWith(StringFog.decrypt("", ""))) {
                    String resolvedClassName = resolveClassName(val);
                    if (resolvedClassName == null) {
                        StringBuilder builder = new StringBuilder();
                        BridgeBase2.appendDetail("", "", val, builder);
                        String message = BridgeBase2.toMessage("", "", builder);
                        String formatMessage = BridgeBase2.formatMessage("", "", buildTag(), new StringBuilder());
                        AdLog.logAndStore(formatMessage, formatMessage, message, false);
                        return null;
                    }
                    try {
                        json.put(key, resolvedClassName);
                    } catch (JSONException e3) {
                    }
                }
            } else if (value instanceof JSONArray) {
                try {
                    JSONArray jSONArray = (JSONArray) value;
                    ArrayList u = resolveClassNames(JsonUtils.toList(jSONArray));
                    json.put(key, new JSONArray(u));
                } catch (JSONException e4) {
                }
            }
        }
        return json;
    }

    /**
     * Maps info.type to a branch through hashCode then equals; an unmatched type does nothing. The
     * init, click and impression branches first prepare the data and schedule their work only if
     * prepareJson succeeds.
     */
    public final void handleEvent(AdMetadata info) {
        String reportAdInitialized = info.type;
        char c = 65535;
        switch (reportAdInitialized.hashCode()) {
            case -1825565413:
                if (reportAdInitialized.equals(typeReward)) {
                    c = 3;
                    break;
                }
                break;
            case -1655966961:
                if (reportAdInitialized.equals(typeInit)) {
                    c = 0;
                    break;
                }
                break;
            case -787751952:
                if (reportAdInitialized.equals(typeImpression)) {
                    c = 2;
                    break;
                }
                break;
            case 3619493:
                if (reportAdInitialized.equals(typeClick)) {
                    c = 1;
                    break;
                }
                break;
            case 1144592183:
                if (reportAdInitialized.equals(typeAction)) {
                    c = 4;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // A non-empty callback name that names no function is logged, and the session
                // update still runs without a callback.
                JSONObject config = prepareJson(info.data);
                if (config != null) {
                    BoundScriptCall scriptCall = null;
                    String eventCallback = info.callbackName;
                    if (!TextUtils.isEmpty(eventCallback)) {
                        ScriptFunction fn = eventCallback != null ? this.dataSource.findFunction(eventCallback) : null;
                        if (fn != null) {
                            scriptCall = new BoundScriptCall(11, this, fn, eventCallback, false);
                        } else {
                            scriptCall = null;
                            StringBuilder builder = new StringBuilder();
                            BridgeBase2.appendDetail("", "", eventCallback, builder);
                            ErrorLogger.logError(buildTag(), BridgeBase2.toMessage("", "", builder), null, null);
                        }
                    }
                    AdKeyRegistry registry = this.executor;
                    InitHandlerPair pair = new InitHandlerPair(new InitEventHandler(this, true), new InitEventHandler(this, false));
                    ThreadPool.execute(new SessionUpdateTask(registry, config, scriptCall, pair, new ActivityLifecycleListener2(this, 4)));
                }
                break;
            // Unlike the init branch, a handler name that names no function is logged and no
            // CacheUpdateTask is scheduled; an empty name schedules it with no event source.
            case 1:
                JSONObject config2 = prepareJson(info.data);
                if (config2 != null) {
                    String id = info.handlerName;
                    WebViewEventHandler handlerA = new WebViewEventHandler(this, true);
                    WebViewEventHandler handlerB = new WebViewEventHandler(this, false);

                    EventSource eventLoadedSource = null;
                    if (!TextUtils.isEmpty(id)) {
                        ScriptFunction actionFnClick = id != null ? this.dataSource.findFunction(id) : null;
                        if (actionFnClick != null) {
                            eventLoadedSource = new EventSource(this, actionFnClick);
                            AdKeyRegistry registry = this.executor;
                            DelegatingViewTracker tracker = new DelegatingViewTracker(handlerA, handlerB);
                            ThreadPool.execute(new CacheUpdateTask(registry, config2, eventLoadedSource, tracker));
                        } else {
                            eventLoadedSource = null;
                            StringBuilder errBuilder2 = new StringBuilder();
                            BridgeBase2.appendDetail("", "", id, errBuilder2);
                            ErrorLogger.logError(buildTag(), BridgeBase2.toMessage("", "", errBuilder2), null, null);
                        }
                    } else {
                        AdKeyRegistry registry = this.executor;
                        DelegatingViewTracker tracker = new DelegatingViewTracker(handlerA, handlerB);
                        ThreadPool.execute(new CacheUpdateTask(registry, config2, eventLoadedSource, tracker));
                    }
                }
                // Reporting runs even when prepareJson returned null, since reportEvent prepares
                // the data again.
                reportEvent(typeClick, info);
                return;

            // Impression work goes to a ProcessTask with a pair of JsEventBridge reporters;
            // reporting follows either way.
            case 2:
                JSONObject config3 = prepareJson(info.data);
                if (config3 != null) {
                    AdKeyRegistry registry = this.executor;
                    ReporterPair pair = new ReporterPair(new JsEventBridge(this, true), new JsEventBridge(this, false));
                    ThreadPool.execute(new ProcessTask(registry, config3, pair));
                }
                reportEvent(typeImpression, info);
                return;

            case 3:
                // Registers a single reporter per context with ActivityMonitor under the monitor's
                // lock; later events of this type are ignored even if their items differ, and
                // nothing is reported.
                if (this.adapterListener == null) {
                    ArrayList resolvedClassNames = resolveClassNames(info.items);
                    this.adapterListener = new ActivityLifecycleReporter(this, resolvedClassNames);
                    ActivityMonitor monitor = ActivityMonitor.getInstance();
                    ActivityLifecycleReporter listener = this.adapterListener;
                    synchronized (monitor) {
                        monitor.listeners.add(listener);
                    }
                    return;
                }
                return;

            case 4:
                // Each event of this type replaces pendingCallback with a Callback over the
                // resolved class names; no report is made.
                ArrayList actionMethod = resolveClassNames(info.items);
                EventSource action = new EventSource(this, actionMethod);
                this.pendingCallback = new Callback(action);
                return;

            default:
                return;
        }
        // Only the init branch breaks out of the switch, so only it reaches this call; click and
        // impression report within their branches. reportEvent runs prepareJson again on data the
        // first pass already edited, so keyUrl is gone by then.
        reportEvent(typeInit, info);
    }

    /**
     * Acts only when the prepared data has one particular field; its value is parsed into a
     * ParsedResult and, if parsing yields one, handed to DeviceIdResolver with a key chosen by
     * type. Types other than init, click and impression leave the key null, as does a missing key
     * field, yet the result is still posted.
     */
    public final void reportEvent(String type, AdMetadata info) {
        String key;
        JSONObject json = prepareJson(info.data);

        if (json != null && json.has(StringFog.decrypt("", ""))) {
            ParsedResult product = ParsedResult.parse(json.optString(StringFog.decrypt("", ""), null));

            key = null;
            switch (type.hashCode()) {
                case -1655966961:
                    if (type.equals(typeInit)) {
                        key = json.optString(keyFirst, null);
                        break;
                    }
                    break;
                case -787751952:
                    if (type.equals(typeImpression)) {
                        key = json.optString(keyThird, null);
                        break;
                    }
                    break;
                case 3619493:
                    if (type.equals(typeClick)) {
                        key = json.optString(keySecond, null);
                        break;
                    }
                    break;
            }
            if (product != null) {
                DeviceIdResolver instance = DeviceIdResolver.getInstance();

                synchronized (instance) {
                    // The post happens under the resolver's lock; the MapPutTask itself runs later
                    // on that handler's thread.
                    instance.mainHandler.post(new MapPutTask(instance, key, product));
                }
            }
        }
    }

    /**
     * Two particular names first notify the session listener, if one is set, that an ad was
     * displayed or closed, using the data's ad name and ad type. Every name is then posted to the
     * EventDispatcher's handler.
     */
    public final void dispatchEvent(String name, JSONObject data) {
        final String eventName;
        if (name.equals(StringFog.decrypt("", ""))) {
            EventDispatcher cf = this.session.eventSink;
            int adType = data.optInt(Actions2.adType);
            if (cf.listener != null) {
                cf.listener.adDisplayed(data.optString(Actions2.adName), ISAdQualityAdType.fromInt(adType));
            }
        } else if (name.equals(StringFog.decrypt("", ""))) {
            EventDispatcher cf2 = this.session.eventSink;
            if (cf2.listener != null) {
                cf2.listener.adClosed(data.optString(Actions2.adName), ISAdQualityAdType.fromInt(data.optInt(Actions2.adType)));
            }
        }
        // Base fields merged with the event data, then copied; built for every name but sent only
        // for the known names below.
        JSONObject dst = buildBaseJson();
        JsonUtils.mergeInto(dst, data, false);
        dst = JsonUtils.copyOf(dst, false);

        // Known names are translated to EventDispatcher's own event names and sent with the merged
        // copy.
        if (name.equals(Actions2.eventLoaded)) {
            EventDispatcher cf3 = this.session.eventSink;
            eventName = EventDispatcher.eventLoaded;
            cf3.handler.post(new EventDispatchTask(cf3, eventName, dst));
        } else if (name.equals(Actions2.eventFailed)) {
            EventDispatcher cf4 = this.session.eventSink;
            eventName = EventDispatcher.eventFailed;
            cf4.handler.post(new EventDispatchTask(cf4, eventName, dst));
        } else if (name.equals(Actions2.eventReady)) {
            EventDispatcher cf5 = this.session.eventSink;
            eventName = EventDispatcher.eventReady;
            cf5.handler.post(new EventDispatchTask(cf5, eventName, dst));
        } else if (name.equals(Actions2.eventClicked)) {
            EventDispatcher cf6 = this.session.eventSink;
            eventName = EventDispatcher.eventClicked;
            cf6.handler.post(new EventDispatchTask(cf6, eventName, dst));
        } else if (name.equals(Actions2.eventClosed)) {
            EventDispatcher cf7 = this.session.eventSink;
            eventName = EventDispatcher.eventClosed;
            cf7.handler.post(new EventDispatchTask(cf7, eventName, dst));
        } else if (name.equals(Actions2.eventRewarded)) {
            EventDispatcher cf8 = this.session.eventSink;
            eventName = EventDispatcher.eventRewarded;
            cf8.handler.post(new EventDispatchTask(cf8, eventName, dst));
        } else if (name.equals(Actions2.eventImpression)) {
            EventDispatcher cf9 = this.session.eventSink;
            eventName = EventDispatcher.eventImpression;
            cf9.handler.post(new EventDispatchTask(cf9, eventName, dst));
        } else {
            // An unrecognised name is posted as is with the caller's original data, without the
            // base fields.
            EventDispatcher cf10 = this.session.eventSink;
            eventName = name;
            cf10.handler.post(new EventDispatchTask(cf10, eventName, data));
        }
    }
}
