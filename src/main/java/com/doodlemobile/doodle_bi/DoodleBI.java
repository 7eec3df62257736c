/*
 * Sets up and fronts an analytics layer that records ad revenue, purchases, sessions and custom
 * events for the app. A single static instance is built on the first onCreate call, which also
 * creates the shared trackers (UserExistenceChecker, AdRevenueTracker, SessionTracker,
 * EventLogger) and fills them with the app id, the endpoint URLs and device details. Most
 * recording paths first ask UserExistenceChecker whether the user exists and do nothing otherwise.
 * Custom events are queued on a single-thread executor and flushed to EventLogger in batches after
 * a five-second quiet period driven by a Handler. Revenue and milestone methods also send events
 * straight to AppsFlyer and Firebase Analytics.
 */
package com.doodlemobile.doodle_bi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdsManager;
import bundle.BundleUtils;
import callback.DeviceInfoCallback;
import conversion.Callback;
import device.CarrierInfo;
import device.DeviceUtils;
import device.UiModeConstants;
import event.EventItem;
import okhttp3.OkHttpClient;
import savedstate.LifecycleObserverTask;
import sysinfo.DateFormatter;
import sysinfo.DeviceInfo;
import sysinfo.DeviceInfoTask;
import app.util.Utils;

import com.appsflyer.AppsFlyerLib;
import com.doodlemobile.doodle_bi.db.BiDatabase;
import com.doodlemobile.doodle_bi.session.SessionRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DoodleBI {

    private static final String TAG = "DoodleBI";
    private static final String BI_DEFAULT_AD_RECORD_URL = "https://records.example/bi";
    private static final String BI_DEFAULT_EVENT_RECORD_URL = "https://events.example";

    /**
     * Version tags sent with records; BI_AD_VERSION is a compile-time constant, while BI_VERSION
     * stays mutable.
     */
    protected static String BI_VERSION = "DDW-1.0";
    protected static final int BI_AD_VERSION = 8;
    /**
     * Holds a version passed to setAppVersion until it can be pushed into the trackers;
     * setAppVersionReal clears it back to null once applied, so each value is applied at most
     * once.
     */
    private static String pendingABVersion;
    private static DoodleBI instance;
    private String currSessionID;
    private String afID;
    private String appVersion;
    /**
     * Batch of events waiting to be sent; it is only read or replaced inside tasks run on the
     * single-thread executor, which keeps adds and the swap in commitPendingEvents from
     * interleaving.
     */
    private List<EventItem> pendingEvents = new ArrayList<>();
    /**
     * Created on the looper of the thread that first calls onCreate; the delayed flushes posted to
     * it run on that thread.
     */
    private Handler mHandler;
    /**
     * One worker thread, so queued event work runs strictly in submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    private FirebaseAnalytics firebaseAnalytics = null;
    private Context context = null;

    /**
     * When false, _LogLtv sends nothing.
     */
    public static boolean LOG_LTV = true;

    /**
     * Resolves the A/B tag to report and keeps it sticky in the "bi_sp" preferences under
     * "ab_test_v". An empty tag stores and returns "NOAB"; the first non-empty tag is stored and
     * returned; a later call with a different tag overwrites the stored value with "NOAB".
     * Example: stored "A", called with "B" gives "NOAB"; a following call with "A" or "B" then
     * also gives "NOAB", because the stored value no longer matches.
     */
    private static String checkVersion(Context context, String j) {
        SharedPreferences prefs = context.getSharedPreferences("bi_sp", 0);
        if (j.equals("")) {
            prefs.edit().putString("ab_test_v", "NOAB").apply();
            return "NOAB";
        } else {
            String string = prefs.getString("ab_test_v", "");
            if (string.equals("")) {
                prefs.edit().putString("ab_test_v", j).apply();
                return j;
            } else if (!string.equals(j)) {
                prefs.edit().putString("ab_test_v", "NOAB").apply();
                return "NOAB";
            } else {
                return string;
            }
        }
    }

    /**
     * Runs from the Handler after the five-second delay, then moves to the executor so the send
     * and the list swap happen on the same thread that adds events. A fresh list replaces the sent
     * one instead of clearing it, so the list handed to sendEvents is not changed afterwards.
     */
    void commitPendingEvents() {
        if (!UserExistenceChecker.instance.exists()) return;
        executor.execute(() -> {
            EventLogger eventLogger = EventLogger.instance;
            eventLogger.sendEvents(pendingEvents);
            pendingEvents = new ArrayList<>();
        });
    }

    private static Object configBiListener() {
        AdsManager.logDebug("DoodleBI", "configBiListener");
        return AdRevenueTracker.instance;
    }

    public static DoodleBI getInstance() {
        return instance;
    }

    /**
     * Keeps the attribution map in Callback's static field even when no Callback exists yet, and
     * forwards it to the current Callback if one is set.
     */
    public static void onConversionDataSuccess(Map<String, Object> map) {
        Callback.conversionData = map;
        Callback callback = Callback.instance;
        if (callback != null) callback.onConversionData(map);
    }

    /**
     * Shortest entry point: default URLs, an empty A/B tag (which checkVersion turns into "NOAB")
     * and no layout.
     */
    public static void onCreate(@NonNull Application application, @NonNull String aID) {
        onCreate(
                application,
                aID,
                BI_DEFAULT_AD_RECORD_URL,
                BI_DEFAULT_EVENT_RECORD_URL,
                "",
                null
        );
    }

    /**
     * Records a purchase through the ad revenue tracker's own executor. Nothing happens if the
     * tracker is missing, has not finished its onCreate setup (initialized is set only there), or
     * the user does not exist.
     */
    public static void recordInAppPurchase(float money, int type, String c, String productId) {
        AdRevenueTracker adRevenueRecorder = AdRevenueTracker.instance;
        if (adRevenueRecorder != null)
        {
            if (adRevenueRecorder.initialized && UserExistenceChecker.instance.exists()) {
                AdShowRecorderTask task = new AdShowRecorderTask(
                        adRevenueRecorder,
                        true,
                        false,
                        type,
                        null,
                        money,
                        "",
                        true,
                        "",
                        "",
                        c,
                        productId
                );
                // Runs off the caller's thread, in order with the tracker's other queued work.
                adRevenueRecorder.executor.execute(task);
            }
        }
    }

    /**
     * Same as recordInAppPurchase but with empty strings in place of the two identifying values.
     */
    public static void recordInAppPurchaseNoCheck(float money, int type) {
        AdRevenueTracker adRevenueRecorder = AdRevenueTracker.instance;
        if (adRevenueRecorder != null)
        {
            if (adRevenueRecorder.initialized && UserExistenceChecker.instance.exists()) {
                AdShowRecorderTask task = new AdShowRecorderTask(
                        adRevenueRecorder,
                        true,
                        false,
                        type,
                        null,
                        money,
                        "",
                        true,
                        "",
                        "",
                        "",
                        ""
                );
                adRevenueRecorder.executor.execute(task);
            }
        }
    }

    /**
     * Asks the session tracker to end its session with false whenever an event is logged, but only
     * for an existing user and once the tracker has been created.
     */
    private void refreshSessionWhenLoggingEvent() {
        SessionTracker sessionTracker;
        if (UserExistenceChecker.instance.exists()) {
            sessionTracker = SessionTracker.instance;
            if (sessionTracker != null) sessionTracker.endSession(false);
        }
    }

    /**
     * Writes straight into AdRevenueTracker.instance, so calling this before onCreate has created
     * that tracker fails with a NullPointerException.
     */
    public static void setABVersion(String j, String k, String l) {
        AdRevenueTracker instance = AdRevenueTracker.instance;
        instance.abVersion1 = j;
        instance.abVersion2 = k;
        instance.abVersion3 = l;
    }

    /**
     * Safe to call before onCreate: the value waits in pendingABVersion and onCreate applies it at
     * its end through setAppVersionReal.
     */
    public static void setAppVersion(String j) {
        DoodleBI.pendingABVersion = j;
        if (DoodleBI.instance != null) {
            setAppVersionReal();
        }
    }

    /**
     * Pushes the pending version into the ad tracker, session tracker and event logger. Without a
     * current session a new one is started; otherwise the existing session is given the new
     * version and status 0 and sent with update code 2. In both cases a second send follows with
     * update code 0, and the pending value is cleared last.
     */
    private static void setAppVersionReal() {
        if (instance != null) {
            String abVersion = pendingABVersion;
            if (abVersion != null) {
                AdRevenueTracker.instance.gameId = abVersion;
                SessionTracker.instance.appVersion = abVersion;
                SessionTracker currentSession = SessionTracker.instance;
                if (currentSession.currentSession == null) {
                    currentSession.startSession();
                } else {
                    currentSession.currentSession.setAbVersion(abVersion);
                    currentSession.currentSession.setStatus(0);
                    currentSession.sendSession(new SessionRequest(currentSession.userId, abVersion, currentSession.currentSession), new SessionUpdateTask(currentSession, 2));
                }
                EventLogger.instance.abVersion1 = pendingABVersion;
                // Reads the tracker again so this second send uses the appVersion just assigned
                // and whatever currentSession now holds, including one just created by
                // startSession.
                currentSession = SessionTracker.instance;
                currentSession.sendSession(new SessionRequest(currentSession.userId, currentSession.appVersion, currentSession.currentSession), new SessionUpdateTask(currentSession, 0));
                pendingABVersion = null;
            }
        }
    }

    /**
     * Sends a milestone event to both AppsFlyer and Firebase; j picks the ad kind (2 generic, 0
     * interstitial, anything else video), k and i go into the event name.
     */
    public void LogAdditionalAfAd(int i, int j, int k) {
        String adType;
        if (j == 2) {
            adType = "waych_ad_in";
        } else if (j == 0) {
            // interstitial
            adType = "watch_interstitial_in";
        } else {
            // video
            adType = "watch_video_in";
        }
        // adType already ends in "_in", and another "_in" is appended before k.
        String concat = adType + "_in" + k + "_hours_count_" + i;
        AppsFlyerLib.getInstance().logEvent(context, concat, new HashMap());
        firebaseAnalytics.logEvent(concat, new Bundle());
        ExecutorService executorService = AdsManager.executor;
        AdsManager.logDebug("DoodleBI", "log af event " + concat);
    }

    /**
     * Older milestone kept for callers; unlike the other milestone methods it reports to AppsFlyer
     * only.
     */
    @Deprecated
    public void LogAf7DaysAd(int i) {
        String concat = Utils.concatIntString(i, "watch_video_in7_count_");
        AppsFlyerLib.getInstance().logEvent(context, concat, new HashMap());
        ExecutorService executorService = AdsManager.executor;
        AdsManager.logDebug("DoodleBI", "log af event "
                + "watch_video_in7_count_" + i);
    }

    /**
     * Reports ad-view revenue in USD to AppsFlyer; any exception is caught and only written to the
     * debug log, so a failed report never reaches the caller.
     */
    public void LogAfAdViewRevenueEvent(float money) {
        try {
            HashMap map = new HashMap();
            map.put("af_revenue", money);
            map.put("af_currency", "USD");
            AppsFlyerLib.getInstance().logEvent(this.instance.context, "af_ad_view", map);
            return;
        } catch (Exception e) {
            ExecutorService executorService = AdsManager.executor;
            AdsManager.logDebug("DoodleBI", "log fbvo error " + e.getMessage());
            return;
        }
    }

    /**
     * Firebase "ad_impression" event with the amount as a double value and USD currency.
     */
    public void LogAroFirebaseAdRevenueEvent(float money) {
        Bundle bundle0 = BundleUtils.bundleOf("currency", "USD");
        bundle0.putDouble("value", money);
        firebaseAnalytics.logEvent("ad_impression", bundle0);
    }

    /**
     * Reports the amount to AppsFlyer as an "af_purchase" of content id "fbvo", with the same
     * catch-and-log handling as LogAfAdViewRevenueEvent.
     */
    public void LogFbvoAppsflyerAdRevenueEvent(float money) {
        try {
            HashMap map = new HashMap();
            map.put("af_revenue", money);
            map.put("af_content_type", "sku");
            map.put("af_content_id", "fbvo");
            map.put("af_currency", "USD");
            AppsFlyerLib.getInstance().logEvent(this.instance.context, "af_purchase", map);
            return;
        } catch (Exception e) {
            ExecutorService executorService = AdsManager.executor;
            AdsManager.logDebug("DoodleBI", "log fbvo error " + e.getMessage());
            return;
        }
    }

    /**
     * Fixed-name variant of LogTaichiTroasFirebaseAdRevenueEvent2, matching the name that method
     * builds for a multiplier of 0.01.
     */
    public void LogTaichiTroasFirebaseAdRevenueEvent(float money) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", money);
        bundle.putString("currency", "USD");
        firebaseAnalytics.logEvent("Total_Ads_Revenue_001_v3", bundle);
    }

    /**
     * Encodes the multiplier in the event name as a three-digit percentage. Example: 0.05 becomes
     * 5.0 after the multiplication, rounds to 5, and the event is "Total_Ads_Revenue_005_v3"; 1.5
     * gives "Total_Ads_Revenue_150_v3".
     */
    public void LogTaichiTroasFirebaseAdRevenueEvent2(float money, float multiplier) {
         Bundle bundle = new Bundle();
         bundle.putDouble("value", money);
         bundle.putString("currency", "USD");
         multiplier *= 100.0F;
         int n = Math.round(multiplier);
         // Locale.US keeps the digits ASCII whatever the device locale is.
         String event = String.format(Locale.US, "Total_Ads_Revenue_%03d_v3", Integer.valueOf(n));
         firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Day-based milestone name built as kind_kd_i. Example: j=1, k=7, i=3 gives "dd_video_7d_3",
     * sent to both AppsFlyer and Firebase.
     */
    public void _LogAdditionalAfAd2(int i, int j, int k) {
        String adType;
        if (j == 2) {
            adType = "dd_ad";
        } else if (j == 0) {
            // interstitial
            adType = "dd_inter";
        } else {
            // video
            adType = "dd_video";
        }
        String concat = adType + "_" + k + "d_" + i;
        AppsFlyerLib.getInstance().logEvent(context, concat, new HashMap());
        firebaseAnalytics.logEvent(concat, new Bundle());
        ExecutorService executorService = AdsManager.executor;
        AdsManager.logDebug("DoodleBI", "log af event " + concat);
    }

    /**
     * Same naming as LogAdditionalAfAd but with the caller's event name in place of the ad kind.
     * Example: "level", k=24, i=5 gives "level_in24_hours_count_5".
     */
    public void _LogAdditionalCustomEvent(int i, String evtname, int k) {
        String concat = evtname + "_in" + k + "_hours_count_" + i;
        AppsFlyerLib.getInstance().logEvent(context, concat, new HashMap());
        firebaseAnalytics.logEvent(concat, new Bundle());
        ExecutorService executorService = AdsManager.executor;
        AdsManager.logDebug("DoodleBI", "log af event " + concat);
    }

    /**
     * Sends an LTV milestone to AppsFlyer and Firebase under a name built from k and i with the
     * "dd_" and "d_ltv_" parts.
     */
    public void _LogLtv(int i, int k) {
        String concat;
        if (LOG_LTV) {
            concat = Utils.concatIntsAndStrings(k, i, "dd_", "d_ltv_");
            AppsFlyerLib.getInstance().logEvent(context, concat, new HashMap());
            firebaseAnalytics.logEvent(concat, new Bundle());
            ExecutorService executorService = AdsManager.executor;
            AdsManager.logDebug("DoodleBI", "log af event " + concat);
        }
    }

    public void addAdditionalAdEventLoggingBehavior(AdditionalCustomEventBehavior object) {
        AdRevenueTracker.instance.additionalAdEventBehaviors.add(object);
    }

    public void addAdditionalCustomEventLoggingBehavior(AdditionalCustomEventBehavior object) {
        AdRevenueTracker.instance.additionalAdEventBehaviors.add(object);
    }

    public String getCurrSessionID() {
        return this.currSessionID;
    }

    /**
     * Reads the stored "dd_ltv" value from the ad tracker's preferences, 0 when nothing has been
     * saved yet.
     */
    public float getUserLtv() {
        return AdRevenueTracker.instance.prefs.getFloat("dd_ltv", 0.0F);
    }

    /**
     * True while fewer than i days have passed since the stored first-use time. With no stored
     * time the default is the current time, so the difference is about 0 and any i of 1 or more
     * gives true. The 24L makes the product long: i=30 gives 2,592,000,000 ms, which would
     * overflow an int.
     */
    public boolean isInDay(int i) {
        return System.currentTimeMillis() - UserExistenceChecker.instance.prefs.getLong("BI_USER_FIRST_TIME_KEY", System.currentTimeMillis()) < i * 24L * 60 * 60 * 1000;
    }

    /**
     * Returns early with a debug log when no behaviors are registered.
     */
    public void logAdditionalCustomEvent(String s) {
        ArrayList additionalAdEventListeners = AdRevenueTracker.instance.additionalAdEventBehaviors;
        if (additionalAdEventListeners.isEmpty()) {
            AdsManager.logDebug("AdShowRecorder", "additionalAdEventBehaviors is empty");
            return;
        }
        Iterator iterator = additionalAdEventListeners.iterator();
        if (iterator.hasNext()) {
            throw Utils.classCastError(iterator);
        }
    }

    /**
     * Drops the event for a non-existing user. Otherwise the executor adds it to the batch and
     * restarts the flush timer: removing what-0 messages also removes the earlier flush posted
     * through this handler, so a burst of events is sent once, five seconds after the last one.
     */
    public void logEvent(String applog, Map<String, Object> map) {
        if (!UserExistenceChecker.instance.exists()) return;
        executor.execute(() -> {
            mHandler.removeMessages(0);
            pendingEvents.add(new EventItem(applog, map));
            mHandler.postDelayed(this::commitPendingEvents, 5000L);
        });
        // These run on the caller's thread right away, not after the queued add.
        refreshSessionWhenLoggingEvent();
        notifySessionActive();
    }

    /**
     * Like logEvent, but each name and key pair is sent at most once per install: the executor
     * looks up the combined key in the bimisc table, and only when no row exists does it insert
     * one and queue the event. Because the row is written before the batch is sent, a failed send
     * is not retried through this path.
     */
    public void logOnlyOnceEvent(String s, String key, Map<String, Object> map) {
        if (!UserExistenceChecker.instance.exists()) return;
        executor.execute(() -> {
            String concat = Utils.concat3(s, "_", key);
            // Look up whether this event was already recorded
            SQLiteDatabase db = BiDatabase.database.getWritableDatabase();
            Cursor cursor = db.rawQuery("Select count(*) from bimisc where `key`=?", new String[]{concat});
            int n;
            try {
                // An empty result counts as zero matches.
                n = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
            if (n == 0) {
                mHandler.removeMessages(0);
                ContentValues eventDataEntity = new ContentValues();
                eventDataEntity.put("key", concat);
                db.insert("bimisc", null, eventDataEntity);
                pendingEvents.add(new EventItem(s, map));
                ExecutorService executorService = AdsManager.executor;
                AdsManager.logDebug("DoodleBI", "Event Not Exist " + concat);
                mHandler.postDelayed(this::commitPendingEvents, 5000L);
            } else {
                ExecutorService executorService = AdsManager.executor;
                AdsManager.logDebug("DoodleBI", "Event Exist " + concat);
            }
        });
        refreshSessionWhenLoggingEvent();
        notifySessionActive();
    }

    /**
     * Marks the session as active now; the update is skipped for a non-existing user or when no
     * session tracker exists.
     */
    public void notifySessionActive() {
        SessionTracker sessionTracker;
        if (UserExistenceChecker.instance.exists()) {
            sessionTracker = SessionTracker.instance;
            if (sessionTracker != null) sessionTracker.lastActiveTime = System.currentTimeMillis();
        }
    }

    /**
     * Stores the placement number on the ad tracker for the records it builds afterwards.
     */
    public void setAdPlacement(int i) {
        AdRevenueTracker.instance.adTag = i;
    }

    /**
     * Stores thresholds and two flags on the ad tracker for the older seven-day milestones; the
     * array is kept as given.
     */
    @Deprecated
    public void setAf7DaysAdLoggingBehavior(int[] ints, boolean flag1, boolean flag2) {
        AdRevenueTracker adRevenueRecorder = AdRevenueTracker.instance;
        adRevenueRecorder.af7DaysThresholds = ints;
        adRevenueRecorder.af7DaysFlag1 = flag1;
        adRevenueRecorder.af7DaysFlag2 = flag2;
    }

    public void setCurrSessionID(String string) {
        this.currSessionID = string;
    }

    /**
     * Entry point with a caller-chosen A/B tag and layout, using the default endpoints.
     */
    public static void onCreate(@NonNull Application application, @NonNull String aID, @NonNull String abVersion, @NonNull ActorLayout layout) {
        onCreate(
                application,
                aID,
                BI_DEFAULT_AD_RECORD_URL,
                BI_DEFAULT_EVENT_RECORD_URL,
                abVersion,
                layout
        );
    }

    /**
     * Entry point with a caller-chosen A/B tag, default endpoints and no layout.
     */
    public static void onCreate(@NonNull Application application, @NonNull String aID, @NonNull String abVersion) {
        onCreate(
                application,
                aID,
                BI_DEFAULT_AD_RECORD_URL,
                BI_DEFAULT_EVENT_RECORD_URL,
                abVersion,
                null
        );
    }

    /**
     * Full setup; it runs only while no instance exists, so later calls with other URLs or tags
     * change nothing. url1 goes to the existence checker, ad tracker and session tracker, url2 to
     * the event logger. The existence checker is set up before the other trackers because their
     * setup calls exists(). Each tracker is created only if its static slot is still empty.
     */
    public static void onCreate(@NonNull Application application, @NonNull String aID, @NonNull String url1, @NonNull String url2, @NonNull String j, ActorLayout layout) {
        if (instance == null) {
            // A test points both URLs at this machine with these system properties.
            url1 = System.getProperty("doodle_bi.url1", url1);
            url2 = System.getProperty("doodle_bi.url2", url2);
            // The instance is published here, before its Firebase and context fields are filled at
            // the end of this method.
            instance = new DoodleBI();
            DoodleBI biLogger = instance;
            biLogger.mHandler = new Handler(Looper.myLooper());

            String abv = j;
            // Resolves the A/B tag once; the same value becomes the ad tracker's gameId, the
            // session version and the event logger's abVersion1.
            abv = checkVersion(application, abv);

            SharedPreferences.Editor editor = application.getSharedPreferences("bi_sp", 0).edit();
            editor.putString("MIGRATION_LOCAL_AF_ID", aID).apply();

            if (BiDatabase.database == null) {
                BiDatabase.database = new BiDatabase(application, "doodle_bi_database");
            }
            if (Callback.instance == null) {
                Callback.instance = new Callback(application);
            }
            UserExistenceChecker existenceChecker = new UserExistenceChecker();
            // -1 is the starting status before any existence result is known.
            existenceChecker.existenceStatus = -1;
            AdsManager.logDebug("UserExistenceChecker", "UserExistenceChecker init");
            UserExistenceChecker.instance = existenceChecker;
            existenceChecker = UserExistenceChecker.instance;
            existenceChecker.url = url1;
            existenceChecker.afId = aID;
            existenceChecker.prefs = application.getSharedPreferences("bi_sp", 0);
            UserExistenceChecker.instance.httpClient = new OkHttpClient();
            UserExistenceChecker.instance.packageName = application.getPackageName();

            DeviceInfoCallback deviceInfoService = new DeviceInfoCallback(16);
            // With no cached UI mode, a background thread looks it up; otherwise the cached id and
            // name are passed on at once.
            if (UiModeConstants.uiModeId == null || UiModeConstants.uiModeId.equals("") || UiModeConstants.uiModeName == null || UiModeConstants.uiModeName.equals("")) {
                DeviceInfoTask task = new DeviceInfoTask(application, deviceInfoService);
                Thread th = new Thread(task);
                th.start();
            } else {
                DeviceInfoCallback.onResult(UiModeConstants.uiModeId, UiModeConstants.uiModeName);
            }

            if (AdRevenueTracker.instance == null) {
                AdRevenueTracker.instance = new AdRevenueTracker();
                AdRevenueTracker adRevenueRecorder = AdRevenueTracker.instance;
                adRevenueRecorder.url = url1;
                adRevenueRecorder.httpClient = new OkHttpClient();
                AdRevenueTracker.instance.appId = application.getPackageName();
                AdRevenueTracker.instance.afId = aID;
                // The currency field receives the carrier name, falling back to the network
                // operator when the name is empty and to "MARS" when either lookup throws.
                String currency = "";
                try {
                    currency = CarrierInfo.getCarrierName(application);
                    String op = CarrierInfo.getNetworkOperator(application);
                    if (currency.equals("")) {
                        currency = op;
                    }
                } catch (Exception e) {
                    currency = "MARS";
                }

                AdRevenueTracker.instance.currency = currency;
                AdRevenueTracker.instance.prefs = application.getSharedPreferences("bi_sp", 0);
                AdRevenueTracker.instance.gameId = abv;
                AdRevenueTracker adRevenueRecorder2 = AdRevenueTracker.instance;
                AdvertisingIdTask advertisingIdTask = new AdvertisingIdTask(application);
                // The advertising id lookup is queued on the tracker's executor, and initialized
                // is set right after queuing, not when the lookup finishes.
                adRevenueRecorder2.executor.execute(advertisingIdTask);
                adRevenueRecorder2.initialized = true;
            }

            if (SessionTracker.instance == null) {
                AdsManager.logDebug("SessionLogger", "init SessionLogger ");
                SessionTracker.instance = new SessionTracker();
                SessionTracker sessionLogger = SessionTracker.instance;
                sessionLogger.userId = application.getPackageName();
                sessionLogger.url = url1;
                sessionLogger.appId = aID;
                sessionLogger.appVersion = abv;
                sessionLogger.httpClient = new OkHttpClient();
                // Lifecycle observers are attached only if the user already exists at this point;
                // a user who does not exist here gets no automatic session tracking for the rest
                // of the process.
                if (UserExistenceChecker.instance.exists()) {
                    sessionLogger = SessionTracker.instance;
                    application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(sessionLogger));
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserverTask(sessionLogger, 2));
                }
            }

            if (EventLogger.instance == null) {
                EventLogger.instance = new EventLogger();
                EventLogger eventlogger = EventLogger.instance;
                eventlogger.url = url2;
                eventlogger.httpClient = new OkHttpClient();
                EventLogger.instance.appId = application.getPackageName();
                EventLogger.instance.afId = aID;
                // Offset in whole hours, truncated toward zero. Example: UTC+5:30 is 19,800,000
                // ms, divided by 3,600,000 gives 5; UTC-3:30 gives -3.
                EventLogger.instance.timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
                int sdkInt;
                // Collect the device details under the class lock
                synchronized (DeviceInfo.class) {
                    DeviceUtils.context = application;
                    DeviceInfo.deviceName = Settings.Global.getString(application.getContentResolver(), "device_name");
                    String model = Build.MODEL;
                    // Strips all whitespace from the model. Example: "Pixel 7 Pro" becomes
                    // "Pixel7Pro".
                    DeviceInfo.model = model != null ? model.trim().replaceAll("\\s*", "") : "";
                    DeviceInfo.manufacturer = Build.MANUFACTURER;
                    DeviceInfo.osRelease = Build.VERSION.RELEASE;
                    String versionName;
                    try {
                        versionName = DeviceUtils.context.getPackageManager().getPackageInfo(DeviceUtils.context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionName = "";
                    }
                    DeviceInfo.appVersion = versionName;
                    DeviceInfo.deviceType = DeviceUtils.isTablet(application) ? "tablet" : "phone";
                    String installDate;
                    try {
                        // Formats the first install time; if the package cannot be found, time 0
                        // is formatted instead.
                        installDate = DateFormatter.format(DeviceUtils.context.getPackageManager().getPackageInfo(DeviceUtils.context.getPackageName(), 0).firstInstallTime);
                    } catch (PackageManager.NameNotFoundException e) {
                        installDate = DateFormatter.format(0L);
                    }
                    DeviceInfo.installDate = installDate;
                    ActivityManager activityManager = (ActivityManager) application.getSystemService("activity");
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // totalMem is in bytes and is divided by 1000 three times, so the result is
                    // decimal gigabytes rounded to the nearest whole. Example: 5,800,000,000 bytes
                    // gives 5.8, which rounds to 6.
                    DeviceInfo.totalMemGb = Math.round(memoryInfo.totalMem / 1000.0F / 1000.0F / 1000.0F);
                    DeviceInfo.largeMemoryClass = ((ActivityManager) application.getSystemService("activity")).getLargeMemoryClass();
                    // True when the device lists any 64-bit ABI.
                    DeviceInfo.is64Bit = Build.SUPPORTED_64_BIT_ABIS.length > 0;
                    sdkInt = Build.VERSION.SDK_INT;
                }
                EventLogger.instance.appVersion = DeviceInfo.appVersion;
                EventLogger.instance.deviceName = DeviceInfo.deviceName;
                EventLogger.instance.deviceType = DeviceInfo.deviceType;
                EventLogger.instance.deviceModel = DeviceInfo.model;
                EventLogger.instance.manufacturer = DeviceInfo.manufacturer;
                EventLogger.instance.osVersion = DeviceInfo.osRelease;
                EventLogger.instance.installDate = DeviceInfo.installDate;
                EventLogger.instance.abVersion1 = abv;
                EventLogger.instance.totalMemGb = DeviceInfo.totalMemGb;
                EventLogger.instance.largeMemoryClass = DeviceInfo.largeMemoryClass;
                EventLogger.instance.is64Bit = DeviceInfo.is64Bit;
                EventLogger.instance.sdkType = sdkInt;
                Callback callback = Callback.instance;
                // Attribution source and campaign are copied only when the Callback is enabled;
                // otherwise these fields keep whatever value they already had.
                if (callback.enabled) {
                    EventLogger.instance.channel = ((String) callback.mediaSource);
                    EventLogger.instance.campaign = ((String) callback.campaign);
                }

                // The carrier name is looked up once per process and cached in CarrierInfo, with
                // the same fallbacks as the currency above; the country field receives that cached
                // carrier string.
                if (CarrierInfo.carrierName == null) {
                    String carrier;
                    try {
                        carrier = CarrierInfo.getCarrierName(application);
                        String op = CarrierInfo.getNetworkOperator(application);
                        if (carrier.equals("")) {
                            carrier = op;
                        }
                    } catch (Exception e) {
                        carrier = "MARS";
                    }

                    CarrierInfo.carrierName = carrier;
                }
                EventLogger.instance.country = CarrierInfo.carrierName;
                EventLogger attrLogger = EventLogger.instance;
                // Dumps the collected attributes to the debug log under the "BI_ATTR" tag.
                Log.d("BI_ATTR", "---------------------------------------");
                Utils.logDebug("appid: ", attrLogger.appId, "BI_ATTR");
                Utils.logDebug("afID: ", attrLogger.afId, "BI_ATTR");
                Log.d("BI_ATTR", String.format("timezone: %d", Integer.valueOf(attrLogger.timezoneOffset)));
                Utils.logDebug("appVersion: ", attrLogger.appVersion, "BI_ATTR");
                Utils.logDebug("abVersion: ", attrLogger.abVersion1, "BI_ATTR");
                Utils.logDebug("deviceName: ", attrLogger.deviceName, "BI_ATTR");
                Utils.logDebug("deviceType: ", attrLogger.deviceType, "BI_ATTR");
                Utils.logDebug("hardwareVersion: ", attrLogger.deviceModel, "BI_ATTR");
                Utils.logDebug("manufacturer: ", attrLogger.manufacturer, "BI_ATTR");
                Utils.logDebug("osVersion: ", attrLogger.osVersion, "BI_ATTR");
                Utils.logDebug("installDate: ", attrLogger.installDate, "BI_ATTR");
                Utils.logDebug("mediaSource: ", attrLogger.channel, "BI_ATTR");
                Utils.logDebug("campaign: ", attrLogger.campaign, "BI_ATTR");
                Utils.logDebug("country: ", attrLogger.country, "BI_ATTR");
            }

            // The application context is stored rather than the Application object passed in, and
            // the pending version from setAppVersion is applied only after every tracker exists,
            // because setAppVersionReal writes to all three.
            instance.firebaseAnalytics = FirebaseAnalytics.getInstance(application.getApplicationContext());
            instance.context = application.getApplicationContext();
            setAppVersionReal();
        }
    }
}
