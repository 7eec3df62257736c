package com.doodlemobile.doodle_bi.session;

/**
 * One app session as posted to the BI server. Status 0 is sent while a post is pending, 1 after it.
 */
public class Session {
    private final String sessionID;
    private final String afID;
    private int status;
    private final long startTime;
    private final long endTime;
    private String abVersion;

    public Session(String sessionID, String afID, int status, long startTime, long endTime, String abVersion) {
        this.sessionID = sessionID;
        this.afID = afID;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.abVersion = abVersion;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAbVersion(String abVersion) {
        this.abVersion = abVersion;
    }
}
