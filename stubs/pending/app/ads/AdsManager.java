// Temporary stand-in for the logging members of src/main/java/app/ads/AdsManager.java, which
// joins the build with the ad engine (ads issue). doodle_bi logs through these. Delete this file
// when app/ads/AdsManager.java is built (it lies under stubs/pending/ so the pom's app/** exclude
// does not match it).
package app.ads;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdsManager {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static void logDebug(String tag, String msg) { Log.d("DoodleAds", " " + tag + "  " + msg); }
}
