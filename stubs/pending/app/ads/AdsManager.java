// Temporary stand-in for the members of src/main/java/app/ads/AdsManager.java that doodle_bi
// (logging) and the ad layers' LayerFactory (logging, SDK level, reflective creation) use; the
// real class waits for its banner manager (app/ui/ViewHelper and more, not yet built). Delete this file
// when app/ads/AdsManager.java is built (it lies under stubs/pending/ so the pom's app/** exclude
// does not match it).
package app.ads;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdsManager {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static int sdkVersion = 9;

    public static void logDebug(String tag, String msg) { Log.d("DoodleAds", " " + tag + "  " + msg); }
    public static void logError(String tag, String msg) { Log.e("DoodleAds", " " + tag + "  " + msg); }

    public static Object createInstanceWithArgs(String className, Class<?>[] paramTypes, Object[] args) {
        try { return Class.forName(className).getConstructor(paramTypes).newInstance(args); } catch (Exception ignored) {}
        logError(className, "ClassNotFound"); return null;
    }
}
