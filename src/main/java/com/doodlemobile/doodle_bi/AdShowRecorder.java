/*
 * Records ad impressions and in-app purchases, uploads them as JSON to a BI endpoint, and also
 * passes ad revenue to two Firebase revenue events. onCreate builds the single instance and starts
 * a background lookup of the advertising ID and Android ID. Ad callbacks and recordInAppPurchase
 * go through postRecord, which queues recordInner on the executor. recordInner merges the new
 * record with unsent ones kept in SharedPreferences, then POSTs the batch with OkHttp. On success
 * it clears the stored batch; on failure it saves the newest five records for the next upload.
 */
package com.doodlemobile.doodle_bi;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.doodlemobile.doodle_bi.ad.AdRecordRequest;
import com.doodlemobile.doodle_bi.ad.AdRecordRequest.AdRecordSingle;
import com.doodlemobile.doodle_bi.util.CountryCodeUtil;
import com.doodlemobile.doodle_bi.util.SerialExecutor;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleBiListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AdShowRecorder implements DoodleBiListener {
    private static final String TAG = "AdShowRecorder";
    private static AdShowRecorder instance = null;

    /**
     * One executor runs both the device-ID lookup from onCreate and every upload, so the blocking
     * HTTP call never runs on the caller's thread.
     */
    private final Executor executor = new SerialExecutor(Executors.newFixedThreadPool(5));
    private OkHttpClient client;
    private String biUrl;
    private String appVersion = "";

    private String ab1;
    private String ab2;
    private String ab3;

    /**
     * Returns null until onCreate has run.
     */
    public static AdShowRecorder getInstance(){
        return instance;
    }

    /**
     * Only the first call has any effect; later calls are ignored even if they pass a different
     * URL or version.
     */
    protected static void onCreate(Context context, String afID, String url, String ver){
        if (instance == null){
            instance = new AdShowRecorder();
            instance.biUrl =  url;
            instance.client = new OkHttpClient();
            instance.appid = context.getPackageName();
            instance.afID = afID;
            instance.location = CountryCodeUtil.getCountryZipCode(context);
            instance.mSharedPreferences = context.getSharedPreferences("bi_sp", Context.MODE_PRIVATE);
            instance.appVersion = ver;

            Runnable runnable = new Runnable(){
                @Override
                public void run() {
                    // adInfo stays null if Play Services is missing or the lookup fails; the
                    // dereference below then throws a NullPointerException, which is caught and
                    // leaves adsID null.
                    AdvertisingIdClient.Info adInfo = null;
                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try{
                        instance.adsID = adInfo.getId();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    instance.androidID = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                }
            };
            instance.executor.execute(runnable);
        }
    }

    /**
     * Volatile because these are written by the lookup task and read by upload tasks on other
     * threads; records built before the lookup finishes carry null IDs.
     */
    private volatile String adsID = null;
    private volatile String androidID = null;
    private String afID = null;
    private String appid = null;
    private String location = null;

    /**
     * Placement attached to every later ad callback; setCurrPlacement must be called before a show
     * for it to be tagged correctly, otherwise it is 0.
     */
    private int currPlacement = 0;
    private SharedPreferences mSharedPreferences =  null;

    /**
     * Holds the whole unsent AdRecordRequest as JSON; an empty string means nothing is pending.
     */
    private static final String PENDING_RECORD_KEY = "AD_REQ_PENDING_RECORD_KEY2";
    /**
     * Running total of revenue too small to report yet, used by taiji.
     */
    private static final String TAIJI_TROAS_CACHE = "TAIJI_TROAS_CACHE";

    /**
     * Only gates the BI upload; taiji and aro still receive revenue when this is false.
     */
    private boolean shouldUploadBi = true;

    /**
     * FacebookBidder revenue is sent to BI as 0, but the raw ecpm still reaches taiji and aro.
     */
    public void recordShow(boolean isVideo, int placementId, AdsType type, float ecpm, String adUnit, String adName, boolean logging, String lineItem) {
        if (shouldUploadBi)
              postRecord(false, isVideo, placementId, type, type == AdsType.FacebookBidder ? 0 : ecpm, adUnit, adName, logging, lineItem);

        taiji(ecpm);
        aro(ecpm);
    }

    /**
     * The order number is stored in the placement slot, with a null ad type and the USD amount as
     * the value.
     */
    public void recordInAppPurchase(float usd, int orderNum) {
        if (shouldUploadBi)
            postRecord(true, false, orderNum, null, usd, "", "", true, "");
    }

    private void postRecord(boolean isInAppPurchase, boolean isVideo, int placementID, AdsType type, float usd, String adUnit, String adName, boolean logging, String lineItem){
        // Nothing is queued unless UserExistenceChecker says this user should be recorded.
        if (UserExistenceChecker.getInstance().shouldRecord()) {
            executor.execute(() -> recordInner(isInAppPurchase, isVideo, placementID, type, usd, adUnit, adName, logging, lineItem));
        }
    }

    /**
     * Adds a record to the pending ones and uploads them all; on failure they are kept for the next attempt.
     */
    private void recordInner(boolean isInAppPurchase, boolean isVideo, int placementID, AdsType type, float usd, String adUnit, String adName, boolean logging, String lineItem){
        int network;
        int recType;
        int adFormat;

        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录广告 1");

        // Purchases use -1 for network and format; both branches use record type 6.
        if (isInAppPurchase) {
            network = -1;
            recType = 6;
            adFormat = -1;
        } else {
            recType = 6;
            adFormat =  isVideo ? 1 : 0; // 0 = interstitial, 1 = rewardedVideo

            // Network codes: Admob 0, UnityAds 1, both Facebook types 2, IronSource 3, Vungle 4,
            // and -100 for null or any other type.
            if (type == null)
                network = -100;
            else
                switch (type) {
                    case Admob:
                        network = 0;
                        break;
                    case UnityAds:
                        network = 1;
                        break;
                    case Facebook:
                    case FacebookBidder:
                        network = 2;
                        break;
                    case IronSource:
                        network = 3;
                        break;
                    case Vungle:
                        network = 4;
                        break;
                    default:
                        network = -100;
                        break;
                }
        }

        AdRecordSingle rec = new AdRecordSingle(recType, network
                , adFormat, placementID, location, usd, adUnit, adName
                ,logging
                , DoodleBI.getInstance().getCurrSessionID()
                , appVersion
                , lineItem);
        // The A/B values and appVersion are read when the task runs, not when the show happened,
        // so a setter called in between affects queued records.
        rec.setAbVersion_1(ab1);
        rec.setAbVersion_2(ab2);
        rec.setAbVersion_3(ab3);

        // Reloading the stored batch means each upload also resends every earlier unsent record;
        // the IDs are overwritten with the current values.
        AdRecordRequest request = getPendingRecord();
        request.setAndroidID(androidID);
        request.setUserID(adsID);
        request.setAfID(afID);
        request.setAppID(appid);

        List<AdRecordSingle> recs = request.getRecords();
        // Only the reloaded records are counted as retried. For example, a record that failed once
        // has its attempt raised by one on the next upload.
        for (AdRecordSingle s : recs)
            s.setAttempt(s.getAttempt() + 1);

        recs.add(rec);

        String json = new Gson().toJson(request, new TypeToken<AdRecordRequest>() {}.getType());

        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录广告 " + json);

        try {
            final MediaType JSON = MediaType.get("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, json);

            Request httpReq = new Request.Builder().url(biUrl).post(body).build();
            Response res = client.newCall(httpReq).execute();

            // Any status other than 200 keeps the whole batch, including the new record.
            if(res.code() != 200){
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录广告 失败" + res.toString());
                storePendingRecord(request);
            } else {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录广告 成功" + res.toString());
                clearPendingRecord();
            }
            res.close();
        }catch (Exception ex){
            ex.printStackTrace();
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录广告 失败ex");
            storePendingRecord(request);
        }
    }

    private void storePendingRecord(AdRecordRequest request){
        // Keeps only the newest five records, and the just-added one is last. For example, with 7
        // records, subList(2, 7) keeps indices 2 to 6.
        if (request.getRecords().size() > 5){
            request.setRecords(request.getRecords().subList(request.getRecords().size() - 5, request.getRecords().size()));
        }
        String toSave = new Gson().toJson(request, new TypeToken<AdRecordRequest>() {}.getType());
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(PENDING_RECORD_KEY, toSave);
        editor.apply();
    }

    private AdRecordRequest getPendingRecord(){
        // The empty string written by clearPendingRecord is handled the same as a missing key,
        // giving a fresh request.
        String data = mSharedPreferences.getString(PENDING_RECORD_KEY, "");

        AdRecordRequest request;
        if (data.length() > 0){
            Gson gson = new Gson();
            request = gson.fromJson(data, new TypeToken<AdRecordRequest>() {}.getType());
        }else{
            request = new AdRecordRequest();
        }

        return request;
    }

    private void clearPendingRecord(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(PENDING_RECORD_KEY, "");
        editor.apply();
    }

    @Override
    public void onInterstitialAdEcpm(AdsType type, float ecpm, String adUnit, String adName, String lineItem) {
        if (type == AdsType.FacebookBidder || type == AdsType.Facebook)
            return;
        recordShow(false, currPlacement, type, ecpm, adUnit, adName, false, lineItem);
    }

    @Override
    public void onFacebookLoggingImpression(AdsType type, float ecpm, String adUnit, String adName, String lineItem) {
        recordShow(false, currPlacement, type, ecpm, adUnit, adName, true, lineItem);
    }

    @Override
    public void onInterstitialAdShowed(AdsType type) {
    }

    @Override
    public void onVideoAdsShowed(AdsType type) {
    }

    @Override
    public void onVideoAdsEcpm(AdsType type, float ecpm, String adUnit, String adName, String lineItem) {
        if (type == AdsType.FacebookBidder || type == AdsType.Facebook)
            return;
        recordShow(true, currPlacement, type, ecpm, adUnit, adName, false, lineItem);
    }

    @Override
    public void onFacebookVideoLoggingImpression(AdsType type, float ecpm, String adUnit, String adName, String lineItem) {
        recordShow(true, currPlacement, type, ecpm, adUnit, adName, true, lineItem);
    }

    public void setCurrPlacement(int currPlacementNo) {
        currPlacement = currPlacementNo;
    }

    /**
     * Adds up positive revenue until it reaches 0.01, then logs the total and resets. For example,
     * 0.004 + 0.003 is stored as 0.007; a following 0.005 makes 0.012, which is logged, and the
     * cache goes back to 0.
     */
    private void taiji(float usd) {
        if (usd > 0) {
            float tjCache = mSharedPreferences.getFloat(TAIJI_TROAS_CACHE, 0);
            float tjNew = tjCache + usd;
            if (tjNew >= 0.01) {
                DoodleBI.getInstance().LogTaichiTroasFirebaseAdRevenueEvent(tjNew);
                mSharedPreferences.edit().putFloat(TAIJI_TROAS_CACHE, 0).apply();
            } else {
                mSharedPreferences.edit().putFloat(TAIJI_TROAS_CACHE, tjNew).apply();
            }
        }
    }

    /**
     * Unlike taiji, this logs each positive value at once, without adding it up first.
     */
    private void aro(float usd) {
        if (usd > 0) {
            DoodleBI.getInstance().LogAroFirebaseAdRevenueEvent(usd);
        }
    }

    public void setShouldUploadBi(boolean shouldUploadBi) {
        this.shouldUploadBi = shouldUploadBi;
    }

    public void setAppVersion(String ver){
        this.appVersion = ver;
    }

    public void setAb1(String ab1) {
        this.ab1 = ab1;
    }

    public void setAb2(String ab2) {
        this.ab2 = ab2;
    }

    public void setAb3(String ab3) {
        this.ab3 = ab3;
    }
}
