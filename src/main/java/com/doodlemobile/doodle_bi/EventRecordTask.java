package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import event.EventRecord;
import q5.b0_2;
import q5.r_2;
import q5.w_2;
import q5.x_2;
import q5.y_2;
import q5.z_2;

/**
 * Posts one EventRecord. A failure is only logged; the record is not stored or retried.
 */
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
            Type requestType = new EventRecordTypeToken().getType();
            String requestJson = new Gson().toJson(record, requestType);

            logDebug("EventLogger", "event record " + requestJson);

            y_2 requestBody = z_2.a(
                    r_2.a("application/json; " +
                            "charset=utf-8"), requestJson);
            a0.g builder = new a0.g(2);
            builder.d(logger.url);
            builder.b("POST", requestBody);
            x_2 request = builder.a();
            b0_2 response = w_2.d(logger.httpClient, request).b();
            // Success needs both a 200 in c and a non-null g. Anything else is thrown into the
            // catch block and only logged.
            if (response.c == 200 && response.g != null) {
                logDebug("EventLogger", "记录Event 成功" + response.toString());
            } else {
                logDebug("EventLogger", "记录Event 失败" + response.toString());
                throw new Exception();
            }
        } catch (Exception e) {
            logDebug("EventLogger", "记录Event 失败ex" + e.toString());
        }
    }
}
