/*
 * Records each ad show. It queues an upload of the show on a single background thread, then, on
 * the calling thread, updates several revenue accumulators in SharedPreferences and fires DoodleBI
 * events when they cross thresholds. The prefs field must be assigned before recordAdShow or
 * savePendingRecord runs, since both read it directly. When an upload fails, the batch is kept by
 * savePendingRecord under one key, and AdShowRecorderTask resends it along with the next show.
 */
package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import android.content.SharedPreferences;
import android.util.Log;

import com.doodlemobile.doodle_bi.ad.AdRecordRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdNetwork;
import app.ads.BiListener;
import app.util.Utils;
import okhttp3.OkHttpClient;

/**
 * AdRevenueTracker tracks ad and records ad revenue to backend server
 */
public final class AdRevenueTracker implements BiListener {
    public final boolean enabled;

    /**
     * Shared instance read by AdvertisingIdTask and EventLogger.
     */
    public static AdRevenueTracker instance;

    /**
     * One worker thread runs uploads one at a time in submission order, so one task's
     * read-modify-write of the stored pending batch never overlaps another's.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public OkHttpClient httpClient;
    public String url;

    public String gameId = "";

    /**
     * volatile because AdvertisingIdTask writes these from its own thread while upload tasks and
     * EventLogger read them.
     */
    public volatile String advertisingId = null;
    public volatile String androidId = null;
    public String afId = null;
    public String appId = null;
    public String currency = null;

    public String abVersion1;
    public String abVersion2;
    public String abVersion3;

    public int counter = 0;

    /** Set by DoodleBI.onCreate once the tracker is set up; purchases are recorded only then. */
    public boolean initialized;
    /** The placement of the ad being shown, set through DoodleBI.setAdPlacement. */
    public int adTag;

    public SharedPreferences prefs = null;

    public AdRevenueTracker() {
        enabled = true;
        af7DaysThresholds = null;
        af7DaysFlag1 = false;
        af7DaysFlag2 = false;
    }

    /**
     * Ad counts at which a 7-day event fires; null skips the whole 7-day counting block.
     * af7DaysFlag1 lets rewarded shows count, af7DaysFlag2 lets the other shows count.
     */
    public int[] af7DaysThresholds;
    public boolean af7DaysFlag1;
    public boolean af7DaysFlag2;

    public final ArrayList additionalAdEventBehaviors = new ArrayList<>();

    /**
     * The network is always Admob for records made here, and platform and scene become the
     * record's adUnit and placement. The upload is queued only when enabled and the user check
     * passes, but every accumulator below runs regardless.
     */
    public void recordAdShow(boolean isRewarded, int adCount, float revenue, boolean isTest, String platform, String scene) {
        AdNetwork network = AdNetwork.Admob;
        if (enabled) {
            if (UserExistenceChecker.instance.isExisting()) {
                AdShowRecorderTask task =
                        new AdShowRecorderTask(this, false, isRewarded, adCount, network, revenue, "USD", isTest, platform, scene, "", "");
                executor.execute(task);
            }
        }

        // Revenue is summed across calls until the sum reaches 0.01, then the whole sum is logged
        // once and the cache reset to 0. Example: shows of 0.004, 0.004 and 0.003 store 0.004 and
        // 0.008, then log 0.011 and store 0. Zero or negative revenue leaves the cache untouched.
        float taichiTroas = prefs.getFloat("TAIJI_TROAS_CACHE", 0f);
        if (revenue > 0) {
            taichiTroas += revenue;
            if (taichiTroas >= 0.01) {
                DoodleBI.getInstance().LogTaichiTroasFirebaseAdRevenueEvent(taichiTroas);
                prefs.edit().putFloat("TAIJI_TROAS_CACHE", 0f).apply();
            } else {
                prefs.edit().putFloat("TAIJI_TROAS_CACHE", taichiTroas).apply();
            }
        }

        // Same accumulate-and-flush scheme at 0.05 and 0.1, each under its own key so the two
        // thresholds flush independently.
        accumulateTroas("TAIJI_TROAS_CACHE_005", revenue, 0.05f);
        accumulateTroas("TAIJI_TROAS_CACHE_01", revenue, 0.1f);

        Log.d("BI_FIREBASE", "ad price is " + revenue);
        if (revenue > 0f) {
            Log.d("BI_FIREBASE", "firebase log");
            DoodleBI.getInstance().LogAroFirebaseAdRevenueEvent(revenue);
        } else {
            Log.d("BI_FIREBASE", "no no no log");
        }

        // Same scheme with a 0.2 threshold. For example, 0.15 is stored, and a following 0.1 logs
        // 0.25 and resets the cache.
        float fbvo_troas = prefs.getFloat("FBVO_TROAS_CACHE", 0f);
        if (revenue > 0) {
            fbvo_troas += revenue;
            if (fbvo_troas >= 0.2f) {
                DoodleBI.getInstance().LogFbvoAppsflyerAdRevenueEvent(fbvo_troas);
                prefs.edit().putFloat("FBVO_TROAS_CACHE", 0f).apply();
            } else {
                prefs.edit().putFloat("FBVO_TROAS_CACHE", fbvo_troas).apply();
            }
        }



        // Logged on every show, including zero revenue.
        DoodleBI.getInstance().LogAfAdViewRevenueEvent(revenue);

        if (af7DaysThresholds == null) {
            logDebug("AdShowRecorder", "af7DaysAdThreshold is null");
        } else {
            // The install time defaults to now when the key is missing, so such a device always
            // counts as inside the 7-day window.
            long install_time = UserExistenceChecker.instance.prefs.getLong("BI_USER_FIRST_TIME_KEY", System.currentTimeMillis());
            boolean in_7_days = System.currentTimeMillis() - install_time <=
                    7L * 24 * 60 * 60 * 1000; // 7天的毫秒數
            if (in_7_days) {
                // The persisted count advances only for the show kinds enabled by the flags.
                // Events fire when the new count equals a threshold exactly, so each threshold
                // fires once as the count passes it. With thresholds {5, 10}, they fire on the 5th
                // and 10th counted show.
                int af7DaysCurrentAdCount = prefs.getInt("AF_7_DAYS_AD_CACHE", 0);
                int af7DaysNewAdCount = af7DaysCurrentAdCount;
                if (isRewarded && af7DaysFlag1) {
                    ++af7DaysNewAdCount;
                }
                if (!isRewarded && af7DaysFlag2) {
                    ++af7DaysNewAdCount;
                }

                boolean needUpdate = af7DaysCurrentAdCount != af7DaysNewAdCount;
                if (!needUpdate) {
                    logDebug("AdShowRecorder", "no increment " + isRewarded + " " + af7DaysFlag1 + " " + af7DaysFlag2);
                } else {
                    for (final int threshold : af7DaysThresholds) {
                        if (threshold == af7DaysNewAdCount) {
                            DoodleBI.getInstance().LogAf7DaysAd(threshold);
                        }
                    }
                    prefs.edit().putInt("AF_7_DAYS_AD_CACHE", af7DaysNewAdCount).apply();
                    logDebug("AdShowRecorder", "finish " + af7DaysNewAdCount + " " + isRewarded + " " + af7DaysFlag1 + " " + af7DaysFlag2);
                }
            }
        }

        if (additionalAdEventBehaviors.isEmpty()) {
            logDebug("AdShowRecorder", "additionalAdEventBehaviors is empty");
        } else {
            // registered behaviours are not supported here
            Iterator iterator = additionalAdEventBehaviors.iterator();
            if (iterator.hasNext()) {
                throw Utils.classCastError(iterator);
            }
        }

        // Lifetime revenue total, added to on every show, including zero or negative revenue.
        float dd_ltv = prefs.getFloat("dd_ltv", 0f);
        dd_ltv += revenue;
        prefs.edit().putFloat("dd_ltv", dd_ltv).apply();

        long install_time = UserExistenceChecker.instance.prefs.getLong("BI_USER_FIRST_TIME_KEY", System.currentTimeMillis());
        boolean in_7_days = System.currentTimeMillis() - install_time <=
                7L * 24 * 60 * 60 * 1000; // 7天的毫秒數

        if (in_7_days) {
            // LTV in hundredths, truncated. For example, 0.237 becomes 23, which passes the 10 and
            // 20 steps.
            int ltv = (int) (100 * prefs.getFloat("dd_ltv", 0f));

            // Steps run from 10 to 250 by 10. Each step's key is set to true the first time it is
            // reached, so every show re-checks all passed steps but each milestone is logged at
            // most once.
            for (int i = 10; i <= 250; i += 10) {
                if (ltv >= i) {
                    String key = String.format(Locale.US, "%s_%s", "dd_7d_ltv", i);
                    boolean sent = prefs.getBoolean(key, false);
                    if (!sent) {
                        prefs.edit().putBoolean(key, true).apply();
                    }
                    if (!sent) {
                        DoodleBI.getInstance()._LogLtv(i, 7);
                    }
                }
            }
        }
    }

    /**
     * Keeps only the last five records, which are the newest because new records are appended at
     * the end. For example, seven records become subList(2, 7).
     */
    public void savePendingRecord(AdRecordRequest request) {
        if (request.getRecords().size() > 5) {
            request.setRecords(request.getRecords().subList(request.getRecords().size() - 5, request.getRecords().size()));
        }
        String requestJson = new Gson().toJson(request, new AdRecordRequestTypeToken2().getType());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("AD_REQ_PENDING_RECORD_KEY2", requestJson);
        editor.apply();
    }


    /**
     * Generic form of the accumulate-and-flush scheme, keyed by name. It logs the sum together
     * with its target and resets the key to 0; non-positive revenue changes nothing.
     */
    public void accumulateTroas(String key, float revenue, float targetTroas) {

        float currentTroas = prefs.getFloat(key, 0);
        if (revenue > 0) {
            currentTroas += revenue;
            if (currentTroas >= targetTroas) {
                DoodleBI.getInstance().LogTaichiTroasFirebaseAdRevenueEvent2(currentTroas, targetTroas);
                prefs.edit().putFloat(key, 0f).apply();
            } else {
                prefs.edit().putFloat(key, currentTroas).apply();
            }
        }
    }
}
