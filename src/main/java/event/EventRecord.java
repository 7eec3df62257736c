package event;

import java.util.List;

/**
 * A batch of events posted to the event URL, with the device, app and session fields stamped on by
 * EventLogger.
 */
public class EventRecord {
    private final String recordType;
    private final List items;
    public String androidId;
    public String userId;
    public String sessionId;
    public String afId;
    public String appId;
    public String currency;
    public String biVersion;
    public int sdkType;
    public String abVersion1;
    public String abVersion2;
    public String abVersion3;
    public String channel;
    public String country;
    public String language;
    public String osVersion;
    public String deviceModel;
    public int retryCount;
    public int sessionCount;
    public int attempt;
    public boolean firstLaunch;

    public EventRecord(String recordType, List items) {
        this.recordType = recordType;
        this.items = items;
    }
}
