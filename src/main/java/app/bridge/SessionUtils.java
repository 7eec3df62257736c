/*
 * Runs an event-tracking session. The constructor counts launches, ensures a stored install id,
 * and builds the recorder, network monitor, rate limiter and a dedicated handler thread. It also
 * puts its own forwarder in the default uncaught-exception slot and then calls attach. track drops
 * blocked event names and posts the rest to the recorder with current connectivity. flushQueue
 * sends stored batches in the background; the sending flag blocks a second flush until
 * clearSending resets it. shutdown unregisters the network receiver and detaches.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.request.SendContext;
import app.scheduler.Callback;
import app.settings.SettingsStore;
import app.webkit.WebMessageListenerAdapter;
import app.work.SdkCallbackAdapter;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionUtils {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    public static final String PREFS_NAME = StringFog.decrypt("", "");
    public static final String SESSION_KEY = StringFog.decrypt("", "");
    public static final String LAUNCH_COUNT_KEY = StringFog.decrypt("", "");
    public static final String INSTALL_ID_KEY = StringFog.decrypt("", "");
    public final String appId;
    public final ConfigHolder networkMonitor;
    /**
     * Process default handler captured before the constructor installed its forwarder.
     */
    public final Thread.UncaughtExceptionHandler defaultExceptionHandler;
    public final StringConstantsA store;
    public final Context context;
    public final ScheduledAction dispatcher;
    public final TimedEventRecorder transport;
    public final SdkCallbackAdapter config;
    public final Handler handler;
    public final RateLimiter limiter;
    /**
     * addListener and addCallback change these lists under this instance's lock, and broadcast
     * copies listeners under the same lock.
     */
    public final ArrayList listeners = new ArrayList();
    public final ArrayList callbacks = new ArrayList();
    /**
     * Set by markSending in flushQueue and reset by clearSending; while it is true, flush requests
     * return at once.
     */
    public boolean sending;
    public boolean disabled;
    /**
     * Starts false and is cleared by shutdown; flushQueue does nothing while it is false.
     */
    public boolean running;
    public FlagResetAction receiver;
    public Callback poller;

    public static void clearSending(SessionUtils utils) {
        synchronized (utils) {
            utils.sending = false;
        }
    }

    public static void flushQueue(SessionUtils utils) {
        synchronized (utils) {
            // A flush needs a running session, a non-empty id in the recorder, and no flush in
            // progress. The check and markSending share one synchronized block, so two concurrent
            // callers cannot both start a batch.
            if (!utils.isRunning() ||
                    TextUtils.isEmpty(utils.transport.idHolder.getValue()) ||
                    utils.isSending()) {
                return;
            }

            utils.markSending();
            AdLog.logDebugAlways(LOG_TAG, StringFog.decrypt("", ""));
            ScheduledAction action = utils.dispatcher;
            // FlushTask is only posted to the shared background handler, so the lock is released
            // before any batch work runs.
            int batchSize = utils.getSettings().getBatchSize();
            app.bridge.ActivityLifecycleListener listener = new app.bridge.ActivityLifecycleListener(utils);
            TaggedHolder.backgroundHandler().post(new FlushTask(action, batchSize, listener));
        }
    }

    public static void sendEvents(SessionUtils utils, ArrayList items, OmidBridge callback) {
        // Each item's JSON is read under its wrapper's lock and then changed in place, so the
        // stored item also gets the copied field.
        JSONArray array = new JSONArray();
        Iterator it = items.iterator();

        while (it.hasNext()) {
            JsonItemWrapper wrapper = (JsonItemWrapper) it.next();
            JSONObject eventInfo;
            synchronized (wrapper) {
                eventInfo = wrapper.item.json;
            }

            // A missing field is filled from the timestamp key with optLong, which gives 0 when no
            // timestamp is present.
            if (!eventInfo.has(StringFog.decrypt("", ""))) {
                try {
                    eventInfo.put(StringFog.decrypt("", ""), eventInfo.optLong(KeyNames.timestampKey));
                } catch (JSONException jsonException) {
                    // the event is sent without the copied timestamp
                }
            }

            RateLimiter limiter = utils.limiter;

            // Items the limiter accepts are also passed to the dispatcher; every item goes into
            // the array either way.
            if (limiter.accept(eventInfo)) {
                ScheduledAction action = utils.dispatcher;
                action.postResult(wrapper.item, null);
            }

            array.put(eventInfo);
        }

        TimedEventRecorder recorder = utils.transport;
        // Connectivity is sampled once for the whole batch, and the send runs on the recorder's
        // handler with this session, the array, the items and the callback.
        boolean connected = utils.networkMonitor.networkReceiver.isConnected();
        SendContext context = new SendContext();
        context.utils = utils;
        context.array = array;
        context.items = items;
        context.callback = callback;
        recorder.handler.post(new SendItemsTask(recorder, connected, array, context));
    }

    public final void detach() {
        FlagResetAction receiver = this.receiver;
        if (receiver != null) {
            NetworkReceiver networkReceiver = this.networkMonitor.networkReceiver;
            synchronized (networkReceiver) {
                networkReceiver.listeners.remove(receiver);
            }
        }
        Callback poller = this.poller;
        // Requires attach to have run first: poller is dereferenced directly and then set to null,
        // so a second detach throws NullPointerException.
        poller.cancel();
        this.poller = null;
    }

    public final synchronized void shutdown() {
        this.running = false;
        // running is cleared under this lock, so a flushQueue waiting on it sees false. All
        // pending tasks on the session handler are then dropped.
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ConfigHolder holder = this.networkMonitor;
        NetworkReceiver networkReceiver = holder.networkReceiver;
        networkReceiver.context.unregisterReceiver(networkReceiver);
        holder.released = true;
        detach();
    }

    public final synchronized boolean isSending() {
        return this.sending;
    }

    public final synchronized void markSending() {
        this.sending = true;
    }

    public final void attach() {
        // Registers for network changes, creates the poller, and adds a lifecycle callback to the
        // activity tracker. If the shared config has a handler, a task is posted to it; otherwise
        // that step is skipped.
        receiver = new FlagResetAction(this);
        NetworkReceiver networkReceiver = networkMonitor.networkReceiver;
        synchronized (networkReceiver) {
            networkReceiver.listeners.add(this.receiver);
        }
        poller = new Callback(new ActivityLifecycleListener(this));
        ActivityTracker.getInstance().addCallback(new ActivityLifecycleListener2(this, 3));
        AppConfig appConfig = SharedStateHolder.getInstance();
        SdkTask task = new SdkTask(this, 3);
        Handler configHandler = appConfig.handler;
        if (configHandler != null) {
            configHandler.post(new ConfigListenerTask(appConfig, task));
        }
    }

    public final void pause() {
        try {
            // Marks the session disabled first and starts a profile refresh on the thread pool. It
            // then clears the session handler and posts an immediate ReleaseTask through
            // reschedule(true). Failures are logged, not thrown.
            disabled = true;

            ThreadPool.execute(new ProfileRefreshTask(this));
            synchronized (this) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                reschedule(true);
            }
        } catch (Exception exception) {
            String name = StringFog.decrypt("", "");
            BridgeBase2.logException(LOG_TAG, name, exception, false);
        }

    }

    public final synchronized boolean isRunning() {
        return this.running;
    }

    public final synchronized void addCallback(SessionCallback callback) {
        callbacks.add(callback);
    }

    public final synchronized void addListener(BroadcastListener listener) {
        listeners.add(listener);
    }

    public final void track(String eventName, JSONObject payload, JSONObject extras, HandlerOwner handlerOwner) {
        String tag = LOG_TAG;
        StringBuilder builder = new StringBuilder();
        BridgeBase2.appendKey("", "", eventName, builder);
        String message = BridgeBase2.buildMessage("", "", builder);
        AdLog.logDebugWithExtra(tag, tag, message, payload, true);

        try {
            // A blocked name is only logged. Otherwise connectivity is read under the receiver's
            // lock and the event is posted with an AdEventHelper for this session and owner.
            SettingsKeys settings = getSettings();
            if (!settings.getBlockedEvents().contains(eventName)) {
                AdLog.logDebugAlways(tag, StringFog.decrypt("", "") + eventName);
                TimedEventRecorder recorder = this.transport;
                NetworkReceiver networkReceiver = this.networkMonitor.networkReceiver;
                boolean connected;
                synchronized (networkReceiver) {
                    connected = networkReceiver.connected;
                }
                app.bridge.AdEventHelper helper = new AdEventHelper(this, handlerOwner, false);
                recorder.postEvent(eventName, payload, extras, connected, helper);
            } else {
                AdLog.logDebugAlways(tag, StringFog.decrypt("", "") + eventName + StringFog.decrypt("", ""));
            }
        } catch (Exception e) {
            String name = StringFog.decrypt("", "");
            BridgeBase2.logExceptionDetail(LOG_TAG, name, e, false, false, true);
        }
    }

    public final synchronized SettingsKeys getSettings() {
        AppConfig holder = SharedStateHolder.getInstance();
        return holder.settingsKeys;
    }

    public final void removeKeys(JSONObject json) {
        // Removes every key named in two lists: the array under data.listKey in the settings
        // values, and the array under a fixed name in the current settings value. A missing array
        // contributes nothing. For example, lists [a] and [b, a] remove a and b, and removing an
        // absent key has no effect.
        SettingsStore settings = this.getSettings();
        SettingsData data = (SettingsData) settings.data;
        JSONObject blocked = data.values;
        String key = data.listKey;
        String tag = JsonUtils.tag;
        JSONArray array = blocked.optJSONArray(key);
        List list = new ArrayList();

        if (array != null) {
            list = JsonUtils.toList(array);
        }

        JSONObject value;
        synchronized (settings) {
            value = (JSONObject) settings.value;
        }
        String name = StringFog.decrypt("", "");
        List additionalKeys;
        array = value.optJSONArray(name);

        if (array != null) {
            additionalKeys = JsonUtils.toList(array);
            list.addAll(additionalKeys);
        } else {
            additionalKeys = new ArrayList();
            list.addAll(additionalKeys);
        }

        for (Object entry : list) {
            json.remove((String) entry);
        }
    }

    public final synchronized void reschedule(boolean force) {
        // With force, pending session-handler tasks are dropped and a ReleaseTask runs at once.
        // Without force, a DispatchTask goes to the shared background handler and the session
        // handler is left untouched.
        if (force) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new ReleaseTask(this), 0);
        } else {
            ScheduledAction action = this.dispatcher;
            WebMessageListenerAdapter adapter = new WebMessageListenerAdapter(this);
            TaggedHolder.backgroundHandler().post(new DispatchTask(action, adapter));
        }
    }

    public SessionUtils(Context context, ConfigHolder2 configHolder, StringConstantsA store, boolean enabled, String appId, SdkCallbackAdapter config) {
        this.config = config;
        // A second session would capture the first session's forwarder as its previous handler.
        this.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler exceptionHandler = new ExceptionForwarder(this);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        this.store = store;
        this.context = context;
        String name = StringFog.decrypt("", "");
        String key = StringFog.decrypt("", "");
        TaggedHolder taggedHolder = new TaggedHolder(context, name, key);
        key = StringFog.decrypt("", "");
        String prefix = StringFog.decrypt("", "");
        this.dispatcher = new ScheduledAction(taggedHolder, key, prefix);
        name = LAUNCH_COUNT_KEY;
        String value = taggedHolder.readValue(name);
        // No stored count gives 1, and a stored "4" gives 5. A non-numeric stored value makes
        // parseInt throw out of the constructor.
        int newLaunchCount = 1;

        if (!TextUtils.isEmpty(value)) {
            int previousLaunchCount = Integer.parseInt(value);
            newLaunchCount = previousLaunchCount + 1;
        }

        StringBuilder builder = new StringBuilder();

        taggedHolder.writeValue(name, builder.append(newLaunchCount).append("").toString());

        name = INSTALL_ID_KEY;

        String installId = taggedHolder.readValue(name);

        // A random UUID is written only when no id is stored, so the id stays fixed across
        // launches.
        if (TextUtils.isEmpty(installId)) {
            installId = UUID.randomUUID().toString();
            taggedHolder.writeValue(name, installId);
        }

        AppConfig holder = SharedStateHolder.getInstance();
        String sessionTimeoutKey = AppConfig.sessionTimeoutKey;
        value = holder.settings.readValue(sessionTimeoutKey);
        // The stored session timeout defaults to 0 when absent; a non-numeric value throws from
        // parseLong.
        long newCheckTime = 0L;

        if (!TextUtils.isEmpty(value)) {
            newCheckTime = Long.parseLong(value);
        }

        this.transport = new TimedEventRecorder(context, configHolder,
                newLaunchCount, installId, newCheckTime);
        this.networkMonitor = new ConfigHolder(context);
        this.running = false;
        key = StringFog.decrypt("", "");
        HandlerThread thread = new HandlerThread(key);
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper);
        RateLimiter limiter = new RateLimiter(newLaunchCount);
        this.limiter = limiter;
        this.disabled = !enabled;
        this.appId = appId;

        Handler handler = this.handler;
        // Runs the same steps as reschedule(true) inline before attach registers the listeners.
        synchronized (this) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new ReleaseTask(this), 0);
        }
        attach();
    }

    public final void broadcast(JSONObject json) {
        Environment environment = Environment.get();
        // Runs only when the environment reports enabled. The dispatcher iterates a snapshot, so
        // later addListener calls do not affect it.
        boolean shouldBroadcast = environment.isEnabled();

        if (shouldBroadcast) {
            ArrayList snapshot;
            synchronized (this) {
                snapshot = new ArrayList(listeners);
            }
            ThreadPool.post(new BroadcastDispatcher(snapshot, json));
        }

    }
}
