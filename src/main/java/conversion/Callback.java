package conversion;

import android.app.Application;

import java.util.Map;

/**
 * Holds the install attribution (AppsFlyer conversion data) for the event logger. Data that
 * arrives before the instance exists is kept in conversionData and applied when it is built.
 */
public final class Callback {
    public static Map<String, Object> conversionData;
    public static Callback instance;

    /** True once conversion data has arrived. */
    public boolean enabled;
    public Object mediaSource;
    public Object campaign;

    public Callback(Application application) {
        if (conversionData != null) onConversionData(conversionData);
    }

    public void onConversionData(Map<String, Object> map) {
        mediaSource = map.get("media_source");
        campaign = map.get("campaign");
        enabled = true;
    }
}
