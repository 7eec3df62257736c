/*
 * Uploads one ad-show record together with any earlier records that failed to send. It reads the
 * pending batch from prefs, stamps the current ids, bumps each old record's attempt count, appends
 * the new record and POSTs the JSON to tracker.url with a blocking call. It runs on the tracker's
 * single-thread executor, so only one task touches the stored batch at a time.
 */
package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import android.content.SharedPreferences;
import android.os.Build;

import com.doodlemobile.doodle_bi.ad.AdRecordRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.ads.AdNetwork;
import config.AppConfig;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class AdShowRecorderTask implements Runnable {
    public final AdRevenueTracker tracker;
    /**
     * When true, the record gets -1 for both network code and rewarded flag, whatever network
     * holds.
     */
    public final boolean failed;
    public final boolean isRewarded;
    public final int adCount;
    public final AdNetwork network;
    public final float price;
    public final String currency;
    public final boolean isTest;
    public final String adUnit;
    public final String placement;
    public final String extraA;
    public final String extraB;

    public AdShowRecorderTask(AdRevenueTracker tracker, boolean failed, boolean isRewarded, int adCount,
                              AdNetwork network, float price, String currency, boolean isTest,
                              String adUnit, String placement, String extraA, String extraB) {
        this.tracker = tracker;
        this.failed = failed;
        this.isRewarded = isRewarded;
        this.adCount = adCount;
        this.network = network;
        this.price = price;
        this.currency = currency;
        this.isTest = isTest;
        this.adUnit = adUnit;
        this.placement = placement;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    @Override
    public void run() {
        AdRevenueTracker tracker = this.tracker;
        logDebug("AdShowRecorder", "记录广告 1");
        // Maps the enum ordinal to a network code. Ordinals 1 and 5 both give 2. Ordinals 6, 7 or
        // above 8, and a null network, give -100. Reordering AdNetwork's constants changes these
        // codes.
        int networkCode; // 广告类型
        int rewardedFlag = isRewarded ? 1 : 0;
        if (failed) {
            networkCode = -1;
            rewardedFlag = -1;
        } else if (network != null) {
            switch (network.ordinal()) {
                case 0:
                    networkCode = 0;
                    break;
                case 1:
                    networkCode = 2;
                    break;
                case 2:
                    networkCode = 1;
                    break;
                case 3:
                    networkCode = 3;
                    break;
                case 4:
                    networkCode = 4;
                    break;
                case 5:
                    networkCode = 2;
                    break;
                case 8:
                    networkCode = 5;
                    break;
                default:
                    networkCode = -100;
            }
        } else {
            networkCode = -100;
        }
        // The session id is read when the task runs, not when the show happened, so a show queued
        // just before a session change carries the newer id.
        AdRecordRequest.AdRecordSingle recordSingle = new AdRecordRequest.AdRecordSingle(
                8,
                networkCode, // 广告类型
                rewardedFlag,
                adCount,
                tracker.currency,
                price,
                "",
                currency,
                isTest,
                DoodleBI.getInstance().getCurrSessionID(),
                tracker.gameId,
                adUnit,
                placement,
                extraA,
                extraB,
                AppConfig.isDebug, Build.VERSION.SDK_INT
        );
        recordSingle.setAbVersion_1(tracker.abVersion1);
        recordSingle.setAbVersion_2(tracker.abVersion2);
        recordSingle.setAbVersion_3(tracker.abVersion3);

        // An empty string means there is no pending batch, so a fresh request is built instead.
        String pendingRecordJson = tracker.prefs.getString("AD_REQ_PENDING_RECORD_KEY2", "");
        Gson gson = new Gson();
        Type type = new AdRecordRequestTypeToken3().getType();
        AdRecordRequest pendingRequest = null;
        if (pendingRecordJson.length() > 0) {
            pendingRequest = gson.fromJson(pendingRecordJson, type);
        } else {
            pendingRequest = new AdRecordRequest();
        }
        // The ids are overwritten with the tracker's current values, so resent records carry
        // whatever ids are known now. The advertising and android ids can be null if
        // AdvertisingIdTask has not finished.
        pendingRequest.setAndroidID(tracker.androidId);
        pendingRequest.setUserID(tracker.advertisingId);
        pendingRequest.setAfID(tracker.afId);
        pendingRequest.setAppID(tracker.appId);

        // Only records carried over from earlier failures get their attempt raised; the new record
        // keeps its constructor value.
        for (AdRecordRequest.AdRecordSingle data : pendingRequest.getRecords()) {
            data.setAttempt(data.getAttempt() + 1);
        }
        pendingRequest.getRecords().add(recordSingle);

        type = new AdRecordRequestTypeToken1().getType();
        String requestJson = new Gson().toJson(pendingRequest, type);

        logDebug("AdShowRecorder", "记录广告 " + requestJson);

        // Only a 200 code clears the stored batch. Any other status or an exception saves it,
        // trimmed to the newest five records, for the next show to resend.
        try {
            // 构造数据表单，构造请求，发起请求
            RequestBody requestBody = RequestBody.create(MediaType.get("application/json; "
                    + "charset=utf-8"), requestJson);
            Request.Builder builder = new Request.Builder();
            builder.url(tracker.url);
            builder.method("POST", requestBody);
            Request request = builder.build();
            // try-with-resources closes the response on both the success and failure branches.
            try (Response response = tracker.httpClient.newCall(request).execute()) {
                // 处理返回结果
                if (response.code() == 200) {
                    logDebug("AdShowRecorder", "记录广告 成功" + response.toString());
                    SharedPreferences.Editor editor = tracker.prefs.edit();
                    editor.putString("AD_REQ_PENDING_RECORD_KEY2", "");
                    editor.apply();
                } else {
                    logDebug("AdShowRecorder", "记录广告 失败" + response.toString());
                    tracker.savePendingRecord(pendingRequest);
                }
            }
        } catch (Exception ex) {
            // Exceptions from building or executing the request end up here and keep the batch,
            // just like a non-200 reply.
            ex.printStackTrace();
            logDebug("AdShowRecorder", "记录广告 失败ex");
            tracker.savePendingRecord(pendingRequest);
        }
    }
}
