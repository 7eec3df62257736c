package com.doodlemobile.doodle_bi;

import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

/**
 * The gate in front of every record: events, sessions and ad records go out only for a user who
 * exists. Written from its callers as a local rule: the first check stores the first-seen time
 * under BI_USER_FIRST_TIME_KEY (the 7-day and in-day rules read it) and from then on the user
 * exists. The url, afId, httpClient and packageName that DoodleBI hands in are kept for a check
 * against the server, whose protocol no file of the project holds.
 */
public final class UserExistenceChecker {
    public static UserExistenceChecker instance;

    /** -1 until the first check, then 1 for an existing user. */
    public int existenceStatus;
    public String url;
    public String afId;
    public SharedPreferences prefs;
    public OkHttpClient httpClient;
    public String packageName;

    public synchronized boolean exists() {
        if (existenceStatus == -1) {
            if (!prefs.contains("BI_USER_FIRST_TIME_KEY")) {
                prefs.edit().putLong("BI_USER_FIRST_TIME_KEY", System.currentTimeMillis()).apply();
            }
            existenceStatus = 1;
        }
        return existenceStatus == 1;
    }

    public boolean isExisting() {
        return exists();
    }
}
