/*
 * Tracks app usage sessions and reports each state change as a JSON POST to a configured URL.
 * onCreate builds the single instance and, if the user may be recorded, hooks activity and
 * whole-process lifecycle callbacks and loads unconfirmed uploads from shared preferences. Each
 * activity start restores a pending session the first time, ends the current session if its last
 * stamped end time is at least ten minutes old, and otherwise keeps it. A one-minute main-thread
 * timer stamps and saves the session, and process pause saves and reposts it. Each post stays in
 * uploadSessions, which is saved to preferences, until the server echoes back the session ID.
 */
package com.doodlemobile.doodle_bi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.doodlemobile.doodle_bi.session.Session;
import com.doodlemobile.doodle_bi.session.SessionRequest;
import com.doodlemobile.doodle_bi.util.SerialExecutor;
import com.doodlemobile.doodle_bi.util.UUIDUtil;
import com.doodlemobile.helper.DoodleAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SessionLogger {
    private static final String TAG = "SessionLogger";
    /**
     * Preference key for the in-progress session as JSON. It is written every minute and on pause,
     * and read and cleared only on the first activity start.
     */
    private static final String PENDING_SESSION_KEY = "REQ_PENDING_SESSION_KEY";
    /**
     * Preference key for the JSON map of sessions whose post has not been confirmed by the server.
     */
    private static final String UPLOAD_SESSION_KEY = "REQ_UPLOAD_SESSION_KEY";

    /**
     * Main-looper handler that carries the one-minute update loop, so the loop's scheduling
     * happens on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Application app;
    private SharedPreferences mSharedPreferences = null;
    private Session session;

    /**
     * Sessions keyed by session ID, awaiting a matching server reply. It is created only in
     * readUploadSessions, which onCreate calls only when recording is allowed.
     */
    private ConcurrentHashMap<String, Session> uploadSessions;

    /**
     * Zero means no session is running. endSession resets it, so the next startSession takes the
     * current time.
     */
    private long sessionStartTime = 0;

    private String appid;
    private String appVersion;
    private String afID;

    private String biUrl;
    private OkHttpClient client;
    /**
     * True until the first onActivityStarted completes. It gates the one-time restore and resend.
     */
    private boolean firstCreate = true;

    private static SessionLogger instance;

    /**
     * All network posts are handed to this executor, which wraps a fixed pool of two threads.
     */
    private final Executor executor = new SerialExecutor(Executors.newFixedThreadPool(2));

    /**
     * Only the first call does anything, because instance is already set afterwards. If
     * shouldRecord is false at this moment, no listeners are registered and lifecycle events never
     * start a session.
     */
    protected static void onCreate(Application app, String afID, String biUrl, String appVersion) {
        if (instance == null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "init SessionLogger ");
            instance = new SessionLogger();
            instance.app = app;
            instance.appid = app.getPackageName();

            instance.mSharedPreferences = app.getSharedPreferences("bi_sp", Context.MODE_PRIVATE);

            instance.biUrl = biUrl;
            instance.afID = afID;
            instance.appVersion = appVersion;
            instance.client = new OkHttpClient();

            if (UserExistenceChecker.getInstance().shouldRecord()) {
                instance.registerListener(app);

                instance.readUploadSessions();
            }
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static SessionLogger getInstance() {
        return instance;
    }

    private void registerListener(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onActivityStarted firstCreate:" + firstCreate);
                // Restoring before endSession means an old pending session is posted as ended
                // (status 2) instead of being resumed.
                if (firstCreate) {
                    //read pending session
                    restoreSession();
                }

                //end session & start session
                endSession();
                // startSession is a no-op while a session survives. Returning within ten minutes
                // of the last stamp therefore continues the same session ID.
                startSession();

                // Resends every session left unconfirmed by earlier runs. Each one is posted again
                // under its own ID.
                if (firstCreate) {
                    //upload upload session
                    uploadUploadSessions();
                }

                // stopSessionUpdateHandler clears this flag on process pause, so every return to
                // the foreground restarts the loop exactly once.
                if (!sessionUpdateHandlerStarted) {
                    startSessionUpdateHandler();
                    sessionUpdateHandlerStarted = true;
                }

                firstCreate = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onActivityStopped ");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });


        // Process ON_PAUSE fires when the whole app leaves the foreground, not on every activity
        // switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                (LifecycleEventObserver) (source, event) -> {
                    switch (event) {
                        case ON_PAUSE:
                            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "App pause ");
                            stopSessionUpdateHandler();
                            // Stamps the end time, persists the session as pending, and reposts it
                            // so the server sees the latest end time.
                            pauseStoreUploadSession();
                            break;
                        default:
                            break;
                    }
                }
        );
    }

    /**
     * Creates a new session only when none is current, posts it, and publishes its ID to DoodleBI.
     */
    private void startSession() {
        if (session == null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "start session ");
            //new session
            sessionStartTime = sessionStartTime != 0 ? sessionStartTime : System.currentTimeMillis();
            session = new Session(UUIDUtil.getUuid(), afID, 0, sessionStartTime, 0, appVersion);
            // The callback runs in the post's finally block, so status becomes 1 after the attempt
            // whether or not it succeeded. The null check covers a session ended in the meantime.
            postSessionRequest(new SessionRequest(appid, appVersion, session), () -> {
                if (session != null)
                    session.setStatus(1);
            });
            DoodleBI.getInstance().setCurrSessionID(session.getSessionID());
        }
    }

    /**
     * Synchronized with updateStoreSession, which runs on a background thread. A session whose end
     * time is still 0 has never been stamped and is never ended here.
     */
    private synchronized void endSession() {
        if (session != null && session.getEndTime() != 0) {
            long diff = System.currentTimeMillis() - session.getEndTime();
            // 600000 ms is ten minutes. Example: with the last stamp at 12:00:00, a start at
            // 12:09:59 (diff 599000) keeps the session, while one at 12:10:00 ends it.
            if (diff >= 600000) {//超过10分钟就结束
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "end pending session " + session.toString());
                //end session
                session.setStatus(2);
                postSessionRequest(new SessionRequest(appid, appVersion, session));
                // Clearing both fields makes the following startSession create a new ID and start
                // time.
                session = null;
                sessionStartTime = 0;
            }
        }
    }

    /**
     * Parses the stored JSON with Gson. An empty string means there is no pending session, and the
     * current session is left untouched.
     */
    private void restoreSession() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "restoreSession ");
        String strSession = mSharedPreferences.getString(PENDING_SESSION_KEY, "");
        Gson gson = new Gson();
        Session pendingSession = null;
        if (strSession.length() > 0) {
            pendingSession = gson.fromJson(strSession, new TypeToken<Session>() {
            }.getType());
        }

        if (pendingSession != null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "restoreSession 2 " + pendingSession.toString());
            session = pendingSession;
            DoodleBI.getInstance().setCurrSessionID(session.getSessionID());

            //clear pending session sp
            mSharedPreferences.edit().putString(PENDING_SESSION_KEY, "").apply();
        }
    }

    private void pauseStoreUploadSession() {
        if (session != null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "pauseStoreUploadSession ");
            updateStoreSession();

            postSessionRequest(new SessionRequest(appid, appVersion, session));
        }
    }

    private boolean sessionUpdateHandlerStarted = false;

    /**
     * Called from a fresh thread every minute and from the main thread on pause, hence the
     * synchronization. It sets endTime to now before saving the session.
     */
    private synchronized void updateStoreSession() {
        if (session != null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "updateStoreSession " + session.toString());
            session.setEndTime(System.currentTimeMillis());

            //store pending session
            Gson gson = new Gson();
            String strRecord = gson.toJson(session, new TypeToken<Session>() {
            }.getType());
            mSharedPreferences.edit().putString(PENDING_SESSION_KEY, strRecord).apply();
        }
    }

    /**
     * Each run reschedules itself 60 s later and hands updateStoreSession to a new thread, keeping
     * the Gson and preference work off the main thread.
     */
    private void startSessionUpdateHandler() {
        mHandler.postDelayed(() -> {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "startSessionUpdateHandler ");
            SessionLogger self = this;
            new Thread(() -> {
                self.updateStoreSession();
            }).start();
            startSessionUpdateHandler();
        }, 60 * 1000);
    }


    private void stopSessionUpdateHandler() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "stopSessionUpdateHandler ");
        mHandler.removeMessages(0);
        sessionUpdateHandlerStarted = false;
    }

    /**
     * Does nothing for users who may not be recorded. Otherwise the session is added to
     * uploadSessions before the request, so a failure leaves it stored for the next first-start
     * resend. Success needs HTTP 200 plus a body that, once quotes are stripped, equals the
     * session ID. Every other outcome throws into the catch.
     */
    private void postSessionRequest(SessionRequest sessionRequest, Runnable successCallback) {
        if (!UserExistenceChecker.getInstance().shouldRecord()) {
            // 不是可发送用户,直接返回
            return;
        }

        executor.execute(() -> {
            try {
                //post
                uploadSessions.put(sessionRequest.getSession().getSessionID(), sessionRequest.getSession());
                Gson gson = new Gson();
                String json = gson.toJson(sessionRequest, new TypeToken<SessionRequest>() {
                }.getType());

                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "session record " + json);

                RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
                Request request = new Request.Builder()
                        .url(biUrl)
                        .post(body)
                        .build();

                Response response = client.newCall(request).execute();
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {

                    // request success.
                    String resString = response.body().string().replace("\"", "");
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录Session 收到返回" + resString);
                    if (resString.equals(sessionRequest.getSession().getSessionID())) {
                        // upload success
                        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录Session 成功" + response.toString());
                        //remove session in map
                        uploadSessions.remove(sessionRequest.getSession().getSessionID());
                        // The return still runs the finally block, so the callback fires and the
                        // map is saved without this entry.
                        return;
                    }
                    throw new Exception();
                }
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录Session 失败" + response.toString());
                response.close();
                throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();

                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "记录Session 失败ex ");
            } finally {
                // Runs on success and failure alike, on the executor thread.
                if (successCallback != null) {
                    successCallback.run();
                }
                storeUploadSessions();
            }
        });
    }

    private void postSessionRequest(SessionRequest sessionRequest) {
        postSessionRequest(sessionRequest, null);
    }

    /**
     * Must run before any post, because postSessionRequest and uploadUploadSessions use the map. A
     * missing or empty stored value gives a new empty map.
     */
    private void readUploadSessions() {
        String strSession = mSharedPreferences.getString(UPLOAD_SESSION_KEY, "");
        Gson gson = new Gson();

        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "readUploadSessions " + strSession);
        if (strSession.length() > 0) {
            uploadSessions = gson.fromJson(strSession, new TypeToken<ConcurrentHashMap<String, Session>>() {
            }.getType());
        }

        if (uploadSessions != null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "readUploadSessions read ok");
        } else {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "readUploadSessions read new");
            uploadSessions = new ConcurrentHashMap<>();
        }
    }

    /**
     * Rewrites the whole map under one key after every post attempt.
     */
    private void storeUploadSessions() {
        Gson gson = new Gson();
        String strRecord = gson.toJson(uploadSessions, new TypeToken<ConcurrentHashMap<String, Session>>() {
        }.getType());
        mSharedPreferences.edit().putString(UPLOAD_SESSION_KEY, strRecord).apply();
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "storeUploadSessions 2 " + strRecord);
    }

    private void uploadUploadSessions() {
        //post
        for (Session session : uploadSessions.values()) {
            postSessionRequest(new SessionRequest(appid, appVersion, session));
        }
    }

    private boolean isRunningForeground() {
        if (app == null)
            return false;
        return false;
    }

    /**
     * Records the new version. With no session, it starts one that carries this version. Otherwise
     * it updates the session's version, resets its status to 0, and reposts, setting status 1
     * after the attempt.
     */
    public void setAppVersion(String abVersion) {
        this.appVersion = abVersion;

        if (session == null) {
            startSession();
        } else {
            session.setAbVersion(abVersion);
            session.setStatus(0);
            postSessionRequest(new SessionRequest(appid, appVersion, session), () -> {
                if (session != null)
                    session.setStatus(1);
            });
        }
    }
}
