package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import com.doodlemobile.doodle_bi.session.SessionRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import q5.b0_2;
import q5.r_2;
import q5.w_2;
import q5.x_2;
import q5.y_2;
import q5.z_2;

/**
 * Type 0 posts a SessionRequest and then runs the callback. Any other type forwards a log event,
 * with payload as the name and extra as the parameter map.
 */
public final class SessionRecordTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public SessionRecordTask(Object target, int type, Object payload, Object extra) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        final Object extra = this.extra;
        final Object payload = this.payload;
        final Object target = this.target;
        switch(this.type) {
            case 0:
                SessionRequest sessionRequest = (SessionRequest) payload;
                Runnable onComplete = (Runnable) extra;
                SessionTracker tracker = (SessionTracker) target;
                try {
                    // 构造数据表单
                    Type requestType = new SessionRequestTypeToken().getType();
                    String requestJson = new Gson().toJson(sessionRequest, requestType);

                    logDebug(SessionTracker.TAG, "session record " + requestJson);

                    y_2 requestBody = z_2.a(
                            r_2.a("application/json; " +
                                    "charset=utf-8"), requestJson);
                    // 构造请求
                    a0.g builder = new a0.g(2);
                    builder.d(tracker.url);
                    builder.b("POST", requestBody);
                    x_2 request = builder.a();
                    // 发起请求
                    b0_2 response = w_2.d(tracker.httpClient, request).b();
                    // Both throws land in the catch below, so a failed send is only logged.
                    if (response.c != 200 || response.g == null) {
                        logDebug(SessionTracker.TAG, "记录Session 失败" + response.toString());
                        throw new Exception();
                    } else {
                        // The server echoes the session ID, possibly in JSON quotes. Quotes are
                        // stripped before comparing, so "\"abc\"" becomes abc.
                        String responseString = response.g.g();
                        responseString = responseString.replace("\"", "");
                        logDebug(SessionTracker.TAG, "记录Session 收到返回"  + responseString );
                        // A 200 whose body differs from the session ID is treated as a failure.
                        if (responseString.equals(sessionRequest.getSession().getSessionID())) {
                            logDebug(SessionTracker.TAG, "记录Session 成功" + response.toString());
                        } else {
                            throw new Exception();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logDebug(SessionTracker.TAG, "记录Session 失败ex ");
                } finally {
                    // The callback runs on success and failure alike.
                    onComplete.run();
                }
                break;
            default:
                DoodleBI.dispatchLogEvent((DoodleBI)target, (String)payload, (Map)extra);
                break;
        }

    }
}
