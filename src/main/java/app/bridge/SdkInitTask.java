/*
 * Runs the ad quality SDK's initialization from an ISAdQualityConfig, writing everything into the
 * shared Environment. It records the log level and test mode, chooses between appKey and
 * fallbackKey, fills InitSettings, and builds the Environment's collaborators in dependency order:
 * config holder, session store, event tracker, event sender and revenue reporter. When the config
 * sets no user id, it restores or creates a stored install id, then starts the Environment with
 * it. Any Throwable stops the sequence and reports EXCEPTION_ON_INIT to the init listener.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Map;
import java.util.UUID;

import app.webkit.WebMessageListenerAdapter;
import app.work.SdkCallbackAdapter;

public final class SdkInitTask extends ThreadedTask {
    /**
     * Shared Environment that is mutated throughout execute. Only the log level write is
     * synchronized on it.
     */
    public final Environment sdkConfigHolder;
    public final ISAdQualityConfig config;
    public final String appKey;
    public final String fallbackKey;
    public final Application application;
    public final Activity activity;

    public SdkInitTask(Environment sdkConfigHolder, ISAdQualityConfig config, String appKey, String fallbackKey, Application application, Activity activity) {
        this.sdkConfigHolder = sdkConfigHolder;
        this.config = config;
        this.appKey = appKey;
        this.fallbackKey = fallbackKey;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            // Starts as the configured user id. It is replaced below by a stored or generated id
            // when the config has none.
            String userId = this.config.getUserId();
            Environment env = this.sdkConfigHolder;
            ISAdQualityLogLevel logLevel = this.config.getLogLevel();
            synchronized (env) {
                env.logLevel = logLevel;
            }

            this.sdkConfigHolder.prepare();

            // This flag picks the key at every later step: the log message, the InitSettings field
            // and SdkInitializer. A non-empty appKey always wins over fallbackKey.
            boolean isEmpty = TextUtils.isEmpty(this.appKey);
            if (!isEmpty) {
                String msg = StringFog.decrypt("", "") + this.appKey;
                AdLog.logInfo(StringFog.decrypt("", ""), StringFog.decrypt("", ""), msg, true);
            } else {
                String msg = StringFog.decrypt("", "") + this.fallbackKey;
                AdLog.logInfo(StringFog.decrypt("", ""), StringFog.decrypt("", ""), msg, true);
            }

            // application must be non-null from here on. A null throws at this call, and
            // initialization fails through the catch at the end.
            LocalReceiverRegistry receiverManager = LocalReceiverRegistry.getInstance(this.application.getApplicationContext());
            receiverManager.resume();

            Environment.setTestMode(env, this.config.isTestMode());
            if (this.config.isTestMode()) {
                AdLog.logErrorAlways(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            }

            // Loads a class by name only for its loading side effects; a missing class is ignored.
            try {
                Class.forName(StringFog.decrypt("", ""));
            } catch (Throwable exclude) {
            }

            // A given Activity is preferred; otherwise the monitor is set up from the application
            // context.
            if (this.activity != null) {
                ActivityMonitor.setActivity(this.activity);
            } else if (this.application != null) {
                ActivityMonitor.initialize(this.application.getApplicationContext());
            }

            // A non-empty appKey is stored as appId, and otherwise fallbackKey is stored as
            // appKey. The field not chosen keeps its earlier value.
            if (!isEmpty) {
                Environment.getInitSettings(env).appId = this.appKey;
            } else {
                Environment.getInitSettings(env).appKey = this.fallbackKey;
            }

            Environment.getInitSettings(env).region = this.config.getInitializationSource();
            Environment.getInitSettings(env).debugMode = this.config.getCoppa();
            Environment.getInitSettings(env).deviceIdType = this.config.getDeviceIdType();
            if (this.config.getMetaData() != null) {
                InitSettings initSettings = Environment.getInitSettings(env);
                Map<String, String> metaData = this.config.getMetaData();
                // Clearing before putAll makes the extras equal the new metadata, so entries from
                // an earlier init do not remain.
                initSettings.extras.clear();
                if (metaData != null) {
                    initSettings.extras.putAll(metaData);
                }

                // If a fixed key is present in the metadata, its value also becomes the sessionId.
                if (this.config.getMetaData().containsKey(StringFog.decrypt("", ""))) {
                    Environment.getInitSettings(env).sessionId = this.config.getMetaData().get(StringFog.decrypt("", ""));
                }
            }

            Context context = this.application.getApplicationContext();
            env.context = context;

            String keyToUse = !isEmpty ? this.appKey : this.fallbackKey;
            SdkInitializer.INSTANCE.init(context, keyToUse);

            // The config holder must exist before AppConfigProvider.load and the SessionStore
            // below, because both take it.
            env.configHolder = new ConfigHolder(context);

            env.taggedHolder = new TaggedHolder(context, this.sdkConfigHolder.constants.storeKey, "");

            AppConfigProvider.getInstance().load(
                context,
                env.configHolder,
                this.sdkConfigHolder.constants,
                new OmidBridge(this, 8),
                Environment.getConfigCallback(this.sdkConfigHolder)
            );

            env.sessionStore = new SessionStore(context, env.configHolder, this.sdkConfigHolder.constants.trackerKey);
            String appVersion = AppInfo.getAppVersion(context);
            AppConfig acVar = AppConfigProvider.getInstance();
            FeatureFlagSync syncCallback = new FeatureFlagSync(this, appVersion);
            Handler syncHandler = acVar.handler;
            // Both posts happen only when AppConfig already has a handler. Without one, the
            // feature flag sync and the ready task are skipped without any error.
            if (syncHandler != null) {
                syncHandler.post(new FeatureFlagSyncRunnable(acVar, syncCallback));
            }

            AppConfig acVar2 = AppConfigProvider.getInstance();
            SdkTask readyTask = new SdkTask(this, 2);
            Handler readyHandler = acVar2.handler;
            if (readyHandler != null) {
                readyHandler.post(new ReadyTaskRunnable(acVar2, readyTask));
            }

            Environment.attachContext(this.sdkConfigHolder, context);

            InitSettings initSettings2 = Environment.getInitSettings(this.sdkConfigHolder);
            SdkConstants sdkConstants = this.sdkConfigHolder.constants;
            boolean isActivityAvailable = this.activity != null;
            SdkCallbackAdapter callbackAdapter = new SdkCallbackAdapter(this, 7);
            // The EventTracker is built after InitSettings is filled and receives it. It is also
            // told whether an Activity was supplied.
            env.eventTracker = new EventTracker(context, initSettings2, sdkConstants, isActivityAvailable, appVersion, callbackAdapter);

            // Runs only when the config does not set a user id. The id is read back from encrypted
            // storage, or created and stored.
            if (!this.config.isUserIdSet()) {
                // Restore the stored install id, or create and store a new one
                Environment.getInitSettings(this.sdkConfigHolder).userIdGenerated = true;
                EventTracker eventTracker = this.sdkConfigHolder.eventTracker;
                String prefsName = EventTracker.PREFS_NAME;
                String sessionKey = EventTracker.SESSION_KEY;
                Context ctx = eventTracker.context.getApplicationContext();
                KeyValueStore prefs = new KeyValueStore(ctx, prefsName);
                Object lock = Decryptor.LOCK;
                byte[] randomBytes = BridgeSupport.keyBytes;
                String packageName = ctx.getPackageName();
                String deviceIdentifier = DeviceIdProvider.getDeviceId(ctx);
                // The cipher is built from the package name, the device identifier, the session
                // key and BridgeSupport.keyBytes.
                Decryptor cipher = new Decryptor(packageName, deviceIdentifier, sessionKey, randomBytes);
                String uuIdKey = EventTracker.INSTALL_ID_KEY;

                try {
                    // If decryption fails, userId becomes an empty string; any other failure makes
                    // it null. Both cases lead to a fresh UUID below.
                    userId = prefs.queryString(uuIdKey);
                    if (userId != null && !TextUtils.isEmpty(userId)) {
                        try {
                            userId = cipher.decrypt(userId);
                        } catch (CipherException e) {
                            userId = "";
                        }
                    }
                } catch (Throwable e) {
                    userId = null;
                }

                if (TextUtils.isEmpty(userId)) {
                    // The new id is stored encrypted. A failed write is ignored, so this run still
                    // uses the id, but the next run will not find it and creates another.
                    userId = UUID.randomUUID().toString();
                    try {
                        prefs.put(uuIdKey, cipher.encrypt(userId));
                    } catch (Throwable e) {
                    }
                }
            }

            // The AdWrapper listener is added only while the Environment reports itself active.
            if (this.sdkConfigHolder.isActive()) {
                EventTracker eventTrackerx = this.sdkConfigHolder.eventTracker;
                eventTrackerx.addListener(new AdWrapper(this));
            }

            EventTracker eventTracker2 = this.sdkConfigHolder.eventTracker;
            eventTracker2.addCallback(new TrackerCallback(this));

            WebMessageListenerAdapter settings = new WebMessageListenerAdapter(this);
            AdLoadState adState = new AdLoadState(settings);
            // The EventSender needs the session store and event tracker built above, so it cannot
            // be created any earlier.
            env.eventSender = new EventSender(env.sessionStore, env.eventTracker, appVersion, adState, new SdkInitCallback(this));

            EventSender eventSender = this.sdkConfigHolder.eventSender;
            TaggedHolder senderListener = new TaggedHolder(this, 7);
            eventSender.dispatcher.listener = senderListener;
            // The revenue reporter wraps the event sender, so it must come after the sender.
            env.revenueReporter = new RevenueReporter(this.sdkConfigHolder.eventSender);
            env.omidBridge = new OmidBridge(env.eventTracker, 9);

            AdLog.logDebug(StringFog.decrypt("", ""),
                    StringFog.decrypt("", "") + this.sdkConfigHolder.constants.versionName);
            Activity currentActivity = this.activity;
            // Starts with the Activity when one was given, otherwise with the application context.
            // The userId passed is the configured, restored or generated value.
            env.start(currentActivity != null ? currentActivity : context, userId, true, false, true);
            Environment.onContextReady(this.sdkConfigHolder, context);
            Environment.scheduleTasks(this.sdkConfigHolder);
            Environment.finishInit(this.sdkConfigHolder);
        } catch (Throwable e) {
            String msg = StringFog.decrypt("", "");
            BridgeSupport.reportError(StringFog.decrypt("", ""), msg, e, true, false, true);
            Environment env = this.sdkConfigHolder;
            ISAdQualityInitError error = ISAdQualityInitError.EXCEPTION_ON_INIT;
            Environment.notifyInitFailed(env.initListener, error, msg);
        }
    }
}
