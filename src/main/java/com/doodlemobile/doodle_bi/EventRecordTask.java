/*
 * Serializes one event batch with Gson and POSTs it to the logger's url with a blocking OkHttp
 * call on the logger's executor thread. Nothing retries or stores a batch: a failed batch is only
 * logged and then lost.
 */
package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import event.EventRecord;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class EventRecordTask implements Runnable {
    public final EventLogger logger;
    public final EventRecord record;

    public EventRecordTask(EventLogger logger, EventRecord record) {
        this.logger = logger;
        this.record = record;
    }

    @Override
    public void run() {
        EventRecord record = this.record;
        EventLogger logger = this.logger;

        try {
            // The type token makes Gson serialize with EventRecord's declared type.
            Type requestType = new EventRecordTypeToken().getType();
            String requestJson = new Gson().toJson(record, requestType);

            logDebug("EventLogger", "event record " + requestJson);

            RequestBody requestBody = RequestBody.create(
                    MediaType.get("application/json; " +
                            "charset=utf-8"), requestJson);
            Request.Builder builder = new Request.Builder();
            builder.url(logger.url);
            builder.method("POST", requestBody);
            Request request = builder.build();
            Response response = logger.httpClient.newCall(request).execute();
            // Success needs both a 200 code and a non-null body. Anything else is thrown into the
            // catch block and only logged.
            if (response.code() == 200 && response.body() != null) {
                logDebug("EventLogger", "记录Event 成功" + response.toString());
                // The response is closed on both paths so its connection is released; the failure
                // path closes it before throwing.
                response.close();
            } else {
                logDebug("EventLogger", "记录Event 失败" + response.toString());
                response.close();
                throw new Exception();
            }
        } catch (Exception e) {
            logDebug("EventLogger", "记录Event 失败ex" + e.toString());
        }
    }
}
