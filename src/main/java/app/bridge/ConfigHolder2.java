/*
 * Mutable holder of configuration fields. Only the user id goes through synchronized accessors,
 * while the other fields are public and unsynchronized.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import j$.util.concurrent.ConcurrentHashMap;

public final class ConfigHolder2 {
    public String appId = "";
    public String appKey = "";
    public String userId = StringFog.decrypt("", "");
    public boolean enabled = true;
    public String region = "";
    public boolean debugMode = false;
    /**
     * Concurrent map, so extras can be read and written from several threads without extra
     * locking.
     */
    public final ConcurrentHashMap extras = new ConcurrentHashMap();
    public boolean consent = false;
    public String sessionId = "";
    public ISAdQualityDeviceIdType deviceIdType;


    /**
     * Both accessors lock on this instance, so a user id set on one thread is seen by getUserId on
     * another.
     */
    public final synchronized String getUserId() {
        return this.userId;
    }

    public final synchronized void setUserId(String str) {
        this.userId = str;
    }

}
