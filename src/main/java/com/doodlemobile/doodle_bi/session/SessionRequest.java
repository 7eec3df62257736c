package com.doodlemobile.doodle_bi.session;

/**
 * The body of a session post: the app, its A/B version and the session. The server answers with
 * the session ID.
 */
public class SessionRequest {
    private final String appID;
    private final String appVersion;
    private final Session session;

    public SessionRequest(String appID, String appVersion, Session session) {
        this.appID = appID;
        this.appVersion = appVersion;
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
