/*
 * Builds an event batch stamped with the device, app and session fields held here, and hands it to
 * one background thread where EventRecordTask uploads it. Other code sets these public fields
 * before sendEvents. Each call copies their current values into a new record, so later field
 * assignments do not alter batches already queued. userId is read from AdRevenueTracker.instance,
 * which must be non-null.
 */
package com.doodlemobile.doodle_bi;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import event.EventRecord;
import okhttp3.OkHttpClient;

public final class EventLogger {
    public static EventLogger instance;

    /**
     * A single thread keeps uploads serialized in call order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public OkHttpClient httpClient;

    public String url;

    public String afId;
    public String appId;
    public String currency;

    public String abVersion1;
    public String abVersion2;
    public String abVersion3;

    public String androidId;

    public String channel;
    public String country;
    public String language;
    public String osVersion;
    public String deviceModel;
    public String recordType;
    public int retryCount;
    public int sessionCount;
    public boolean isFirstLaunch;
    public int sdkType;
    public int attempt;

    // Collected by DoodleBI.onCreate and logged there; the batches do not carry them.
    public int timezoneOffset;
    public String appVersion;
    public String deviceName;
    public String deviceType;
    public String manufacturer;
    public String installDate;
    public int totalMemGb;
    public int largeMemoryClass;
    public boolean is64Bit;
    public String campaign;

    /**
     * The record is built before the user check. When the check fails, the batch is dropped with
     * no retry.
     */
    public void sendEvents(List items) {
        EventRecord record = new EventRecord(recordType, items);
        record.androidId = androidId;
        record.userId = AdRevenueTracker.instance.advertisingId;
        record.sessionId = DoodleBI.getInstance().getCurrSessionID();
        record.afId = afId;
        record.appId = appId;
        record.currency = currency;
        record.biVersion = DoodleBI.BI_VERSION;
        record.sdkType = sdkType;
        record.abVersion1 = abVersion1;
        record.abVersion2 = abVersion2;
        record.abVersion3 = abVersion3;
        record.channel = channel;
        record.country = country;
        record.language = language;
        record.osVersion = osVersion;
        record.deviceModel = deviceModel;
        record.retryCount = retryCount;
        record.sessionCount = sessionCount;
        record.attempt = attempt;
        record.firstLaunch = isFirstLaunch;

        if (!UserExistenceChecker.instance.isExisting()) {
            return;
        }
        executor.execute(new EventRecordTask(this, record));
    }
}
