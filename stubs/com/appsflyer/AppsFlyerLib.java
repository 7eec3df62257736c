// Stand-in for the AppsFlyer SDK (not reachable here): events are written to the log only.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** The stand-in has no attribution: its device id is all zeros. */
    public String getAppsFlyerUID(Context context) {
        return "0000000000000-0000000000000000000";
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        Log.d("AppsFlyer", name + " " + values);
    }
}
