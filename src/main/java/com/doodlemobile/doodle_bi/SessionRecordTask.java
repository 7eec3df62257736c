/*
 * One runnable for two jobs, chosen by type. Type 0 posts a SessionRequest to the SessionTracker's
 * url. It counts as successful only when the reply body, with double quotes removed, equals the
 * session id sent. Any other type calls DoodleBI.logEvent, with payload as the event name and
 * extra as the map. The three Object fields are cast per type, so a caller passing the wrong kinds
 * gets a ClassCastException.
 */
package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import com.doodlemobile.doodle_bi.session.SessionRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

                    RequestBody requestBody = RequestBody.create(
                            MediaType.get("application/json; " +
                                    "charset=utf-8"), requestJson);
                    // 构造请求
                    Request.Builder builder = new Request.Builder();
                    builder.url(tracker.url);
                    builder.method("POST", requestBody);
                    Request request = builder.build();
                    // 发起请求
                    Response response = tracker.httpClient.newCall(request).execute();
                    // A non-200 code or a null body is closed and thrown into the catch block, so
                    // it is only logged.
                    if (response.code() != 200 || response.body() == null) {
                        logDebug(SessionTracker.TAG, "记录Session 失败" + response.toString());
                        response.close();
                        throw new Exception();
                    } else {
                        // Reading the body as a string also consumes and closes it.
                        String responseString = response.body().string();
                        // Stripping quotes lets a quoted JSON string reply such as "abc" match the
                        // bare id abc.
                        responseString = responseString.replace("\"", "");
                        logDebug(SessionTracker.TAG, "记录Session 收到返回"  + responseString );
                        // A 200 reply with any other body is thrown into the catch block and
                        // treated as a failure.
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
                    // Runs after success or any failure. For startSession the callback is
                    // SessionUpdateTask type 1, which marks the session with status 1 either way.
                    onComplete.run();
                }
                break;
            default:
                ((DoodleBI) target).logEvent((String) payload, (Map) extra);
                break;
        }

    }
}
