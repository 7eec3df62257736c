/*
 * Resolves an ActivityMode for an activity from its fully qualified class name. It checks three
 * sources in a fixed order: activityStates first, then a map built once from the remote config's
 * activity-mode JSON, then the default mode held by SharedStateHolder. One lazily created instance
 * is shared, and every instance method is synchronized on it, so lookups and the one-time map
 * build never interleave. isPrimary and isSecondary each compare the resolved mode against a
 * single constant.
 */
package app.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class ActivityStateManager {

    public static ActivityStateManager instance;

    /**
     * Keyed by fully qualified class name; an entry here wins over both configMap and the default
     * mode.
     */
    public final HashMap activityStates = new HashMap();
    /**
     * Stays null until loadConfigMap first runs; after that it is never rebuilt.
     */
    public HashMap configMap;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ActivityStateManager getInstance() {
        if (instance == null) {
            instance = new ActivityStateManager();
        }
        return instance;
    }

    public final synchronized boolean isSecondary(Activity activity) {
        return ActivityMode.SECONDARY == stateFor(activity);
    }

    /**
     * Hands back a new HashMap with the same entries, so callers can read it without holding this
     * object's lock.
     */
    public final synchronized HashMap copyActivityStates() {
        HashMap statesCopy = new HashMap(activityStates);
        return statesCopy;
    }

    public final synchronized boolean isPrimary(Activity activity) {
        return ActivityMode.PRIMARY == stateFor(activity);
    }

    /**
     * A null activity skips both maps and gets the default mode. A class name found in neither map
     * also falls through to the default.
     */
    public final synchronized ActivityMode stateFor(Activity activity) {
        if (activity != null) {
            String str = activity.getClass().getName();
            if (copyActivityStates().containsKey(str)) {
                return (ActivityMode) copyActivityStates().get(str);
            }
            if (loadConfigMap().containsKey(str)) {
                return (ActivityMode) loadConfigMap().get(str);
            }
        }
        return ActivityMode.fromString(SharedStateHolder.getInstance().getDefaultActivityMode());
    }

    public final synchronized HashMap loadConfigMap() {
        // The map is built only once. If remoteConfig is null on the first call, an empty map is
        // cached and later remote config is not read.
        if (this.configMap == null) {
            this.configMap = new HashMap();
            RemoteConfig stateObj = (RemoteConfig) SharedStateHolder.getInstance().remoteConfig;
            JSONObject modes = null;
            if (stateObj != null) {
                JSONObject cfg = stateObj.data;
                JSONObject opt = cfg.optJSONObject(RemoteConfig.KEY_ACTIVITY_MODES);
                // The activity-modes object inside the config data is preferred;
                // defaultActivityModes is used only when data lacks it.
                JSONObject chosen = opt != null ? opt : stateObj.defaultActivityModes;
                modes = chosen;
            }
            if (modes != null) {
                // LinkedHashMap keeps the JSON keys in iteration order; each value is converted
                // with ActivityMode.fromString.
                LinkedHashMap tmpMap = new LinkedHashMap();
                Iterator iterator = modes.keys();
                while (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    tmpMap.put(str, ActivityMode.fromString(modes.optString(str)));
                }
                this.configMap = tmpMap;
            }
        }
        return this.configMap;
    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
