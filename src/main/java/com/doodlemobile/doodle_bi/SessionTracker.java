/*
 * Holds the current session and its timing. endSession drops the session when forced or after at
 * least ten idle minutes, then always calls startSession. startSession creates a new session only
 * when none is open, uploads it, and publishes its id to DoodleBI. Session state changes come from
 * lifecycle callbacks and main-looper handler posts; uploads run on this class's own single-thread
 * executor.
 */
package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import android.os.Handler;
import android.os.Looper;

import com.doodlemobile.doodle_bi.session.Session;
import com.doodlemobile.doodle_bi.session.SessionRequest;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public final class SessionTracker {
    public static SessionTracker instance;

    static final String TAG = "SessionLogger";
    /**
     * Delay between update ticks: 60 seconds.
     */
    static final long UPDATE_INTERVAL = 60000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 means unset. startSession stamps the current time only then, and endSession resets it to 0
     * when it closes a session.
     */
    public long sessionStartTime = 0;
    public boolean firstCreate = true;

    public Session currentSession;

    public String url;
    public String userId;
    public String appId;
    public String appVersion;
    public OkHttpClient httpClient;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set only when a new session starts, so the ten-minute idle check counts from session start,
     * not from the latest activity.
     */
    public long lastActiveTime;
    public boolean updateScheduled = false;

    public SessionTracker() {
        // a second main-looper handler is created but not kept
        new Handler(Looper.getMainLooper());
    }

    /**
     * When the user check fails, nothing is sent and onComplete never runs.
     */
    public void sendSession(SessionRequest sessionRequest, Runnable onComplete) {
        if (!UserExistenceChecker.instance.isExisting()) {
            return;
        }
        SessionRecordTask task = new SessionRecordTask(this, 0, sessionRequest, onComplete);
        executor.execute(task);
    }

    public void startSession() {
        if (currentSession == null) {
            logDebug(TAG, "start session " + "");
            if (sessionStartTime == 0) {
                sessionStartTime = System.currentTimeMillis();
            }
            // The id is a random UUID with its dashes removed: 32 hex characters.
            currentSession = new Session(
                    UUID.randomUUID().toString().replaceAll("-", ""),
                    appId, 0, sessionStartTime, 0, appVersion);

            SessionRequest sessionRequest = new SessionRequest(userId, appVersion, currentSession);
            Runnable callback = new SessionUpdateTask(this, 1);
            sendSession(sessionRequest, callback);
            lastActiveTime = System.currentTimeMillis();
            DoodleBI.getInstance().setCurrSessionID(currentSession.getSessionID());
        }
    }

    public void endSession(boolean forceEnd) {
        Session sessionAtCall = this.currentSession;
        if (sessionAtCall != null) {
            // For example, a start nine minutes after lastActiveTime keeps the session, and one at
            // ten minutes or later closes it so that startSession opens a new one.
            if (forceEnd || System.currentTimeMillis() - lastActiveTime >=
                    10 * // 分钟
                            60 * // 秒
                            1000 // 毫秒
            ) {
                logDebug(TAG, "end pending session " + sessionAtCall.toString());
                currentSession = null;
                sessionStartTime = 0;
            }
        }

        startSession();
    }
}
