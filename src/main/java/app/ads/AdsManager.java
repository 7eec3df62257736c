/*
 * Sets up the app's ad stack at startup: init creates the singleton, records the device API level
 * and a hashed device id, and starts each ad network SDK by reflection behind an API-level check.
 * It then builds a banner manager that starts after a delay, plus a video layer and an
 * interstitial layer that each begin loading at once. The reflective helpers turn a missing class
 * into a log line instead of a crash. destroy disposes the helper managers, tears down both layers
 * and the banner manager, and clears the singleton, so a later init starts from a new manager.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.doodlemobile.doodle_bi.DoodleBI;
import com.doodlemobile.helper.layer.AdLayer;
import com.doodlemobile.helper.layer.AdSessionHandler;
import com.facebook.ads.AudienceNetworkAds;
import com.ixvelor.mahjong.MainActivity;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdsManager {

    public AdLayer  videoLayer;
    public AdLayer  interLayer;
    public BannerManager interState;
    public androidx.localbroadcastmanager.content.a_2 broadcastManager;

    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static AdsManager instance;
    public static final boolean delayedInitEnabled = true;
    public static final long initDelayMs    = 200;
    @SuppressWarnings("unused")
    public static final long timeoutMs = 15000;

    /**
     * Defaults to 9 until init reads Build.VERSION.SDK_INT; if that read failed, 9 is below every
     * threshold in init (14, 19 and 21), so no SDK would be initialized.
     */
    public static int sdkVersion = 9;
    /**
     * Computed at most once per process: init fills it only while it is null, so later init calls
     * keep the first value.
     */
    public static String androidId = null;

    /**
     * Both helpers write under one shared log tag and fold the caller's tag into the message, so
     * all ad logs can be filtered together.
     */
    public static void logDebug(String tag, String msg) { Log.d("DoodleAds", " " + tag + "  " + msg); }
    public static void logError(String tag, String msg) { Log.e("DoodleAds", " " + tag + "  " + msg); }

    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes, two characters per byte
     * and 32 in all; returns an empty string if MD5 is unavailable.
     */
    public static String md5Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] hash = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff stops sign extension: byte -1 would otherwise print as
                // ffffffff, while 255 gives ff; a value like 10 gives a and is padded to 0a below.
                String h = Integer.toHexString(b & 0xff);
                while (h.length() < 2) h = "0" + h;
                hex.append(h);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ignored) {
            return "";
        }
    }

    /**
     * Any failure is swallowed, not only a missing class (no public no-arg constructor, or a
     * constructor that throws), and is logged as ClassNotFound with a null result, so callers must
     * null-check.
     */
    public static Object createInstance(String className) {
        try { return Class.forName(className).newInstance(); } catch (Exception ignored) {}
        logError(className, "ClassNotFound"); return null;
    }

    /**
     * Same contract as createInstance, but it selects the public constructor whose parameter types
     * match paramTypes exactly.
     */
    public static Object createInstanceWithArgs(String className, Class<?>[] paramTypes, Object[] args) {
        try { return Class.forName(className).getConstructor(paramTypes).newInstance(args); } catch (Exception ignored) {}
        logError(className, "ClassNotFound"); return null;
    }

    /**
     * Calls a public no-argument static method; the null receiver works only for static methods,
     * and any failure is logged rather than thrown.
     */
    public static void invokeStaticMethod(String className, String methodName) {
        try { Class.forName(className).getMethod(methodName).invoke(null); return; } catch (Exception ignored) {}
        logError(className + "  " + methodName + "  failed! ", "ClassNotFound");
    }

    /**
     * Creates the AdsManager singleton, initializes the ad network SDKs by
     * reflection and builds the banner manager and the video and interstitial
     * layers from the host's layer configs.
     */
    public static void init(MainActivity activity, MainActivity host) {
        final HashSet<String> initializedClasses = new HashSet<>();
        final AdsManager mgr = new AdsManager();
        mgr.broadcastManager = new androidx.localbroadcastmanager.content.a_2(mgr);
        // Published before the SDK setup, so the singleton is already set if a later unguarded
        // step such as config parsing throws; it is assigned again at the end.
        instance = mgr;

        try { sdkVersion = Build.VERSION.SDK_INT; } catch (Exception e) { e.printStackTrace(); }
        if (androidId == null) {
            try {
                // If the platform returns no id, md5Hex throws on the null input, the catch
                // swallows it, and androidId stays null so the next init tries again.
                androidId = md5Hex(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
            } catch (Exception e) { e.printStackTrace(); }
        }

        // Each SDK starts in its own try block, so a missing or failing network only logs and the
        // others still initialize; each threshold is an API level compared with sdkVersion.
        if (sdkVersion >= 21) {
            try {
                Class<?> clazz = Class.forName("com.doodlemobile.helper.MaxInitializer");
                Method method = clazz.getMethod("initializeMax", Context.class);
                if (!initializedClasses.contains(clazz.getName())) method.invoke(null, activity);
            } catch (Exception e) { logError(" AppLovinSdk.initializeSdk failed! ", e.toString()); }
        }

        if (sdkVersion >= 19) {
            try {
                Method method = MobileAds.class.getMethod("initialize", Context.class);
                if (!initializedClasses.contains(MobileAds.class.getName())) method.invoke(null, activity);
            } catch (Exception e) { logError(" MobileAds.initialize failed! ", "MobileAds class not found"); }
        }

        if (sdkVersion >= 14) {
            try {
                Method method = AudienceNetworkAds.class.getMethod("initialize", Context.class);
                if (!initializedClasses.contains(AudienceNetworkAds.class.getName())) method.invoke(null, activity);
            } catch (Exception e) { logError(" AudienceNetworkAds.initialize failed! ", "AudienceNetworkAds class not found"); }
        }

        if (sdkVersion >= 19) {
            try {
                Class<?> clazz = Class.forName("com.doodlemobile.helper.ApsInitializer");
                Method method = clazz.getMethod("initializeAps", String.class, Context.class);
                // The String parameter of initializeAps receives null; only the context is
                // supplied.
                if (!initializedClasses.contains(clazz.getName())) method.invoke(null, null, activity);
            } catch (Exception e) { logError(" AdRegistration.initialize failed! ", "AdRegistration class not found"); }
        }

        BiListener biListener = null;
        try {
            // getDeclaredMethod with setAccessible reaches the method even if it is not public; a
            // result that is not a BiListener becomes null, and both layers receive the same
            // value.
            Method method = DoodleBI.class.getDeclaredMethod("configBiListener");
            method.setAccessible(true);
            Object listener = method.invoke(null);
            biListener = listener instanceof BiListener ? (BiListener) listener : null;
        } catch (Exception e) { logError(" DoodleBI.configBiListener failed! ", "DoodleBI class not found " + e.toString() + " ,,,"); }

        // The three helper managers are disposed before any layer is built; each call is
        // independent and only logs if its class is absent.
        invokeStaticMethod("com.doodlemobile.helper.VungleAdsManager", "dispose");
        invokeStaticMethod("com.doodlemobile.helper.UnityAdsManager", "dispose");
        invokeStaticMethod("com.doodlemobile.helper.IronSourceAdsManager", "dispose");

        String interStateText = host.readConfig("layer_inter_config.json");
        Log.d("test layer", "layer inter config : " + interStateText);
        // Parsed here but used by the interstitial AdLayer near the end, not by the banner
        // manager.
        AdSessionHandler interStateHandler = AdSessionHandler.parse(interStateText);
        BannerManager bannerMgr = new BannerManager();
        bannerMgr.handler = new Handler(Looper.getMainLooper());
        new Handler(Looper.getMainLooper());
        // These defaults stay in place if getBannerConfigs throws: count remains 0, no visibility
        // array is made and no start task is posted, yet the manager is still stored in
        // interState.
        bannerMgr.count = 0;
        bannerMgr.pending = false;
        bannerMgr.currentIndex = -1;
        bannerMgr.activity = host;
        try {
            bannerMgr.banners = host.getBannerConfigs();
            // count is fixed at 1 whatever getBannerConfigs returns, so visibilities holds a
            // single flag that starts false.
            bannerMgr.count = 1;
            bannerMgr.visibilities = new boolean[bannerMgr.count];
            for (int i = 0; i < bannerMgr.count; i++) bannerMgr.visibilities[i] = false;
            // Because delayedInitEnabled is a constant true, a ManagerTask for index 0 always runs
            // on the main thread 200 ms after this point.
            if (delayedInitEnabled) bannerMgr.handler.postDelayed(new ManagerTask(bannerMgr, 0), initDelayMs);
        } catch (Exception e) { e.printStackTrace(); }
        mgr.interState = bannerMgr;

        String extraText = host.readConfig("layer_video_config.json");
        Log.d("test layer", "layer video config : " + extraText);
        AdSessionHandler extraHandler = AdSessionHandler.parse(extraText);
        LayerFactory extraFactory = new LayerFactory(host, 0);
        // The video layer is built and loaded before the interstitial layer; the two factories
        // differ only in their second argument, 0 here and 1 for the interstitial.
        mgr.videoLayer = new AdLayer(3, extraHandler, extraFactory, host, biListener);
        mgr.videoLayer.load();
        LayerFactory interFactory = new LayerFactory(host, 1);
        AdLayer interLayer = new AdLayer(2, interStateHandler, interFactory, host, biListener);
        mgr.interLayer = interLayer;
        interLayer.load();
        instance = mgr;
    }

    // Disposes the network managers, destroys the layers and the banner
    // manager of the singleton and clears it.
    public static void destroy() {
        // These run even when no manager exists, so calling destroy before init still disposes the
        // helpers.
        invokeStaticMethod("com.doodlemobile.helper.VungleAdsManager", "dispose");
        invokeStaticMethod("com.doodlemobile.helper.UnityAdsManager", "dispose");
        invokeStaticMethod("com.doodlemobile.helper.IronSourceAdsManager", "dispose");
        try {
            // Each teardown step is null-checked and the block catches exceptions, so instance is
            // cleared at the end even if a layer's destroy throws.
            AdsManager self = instance;
            if (self != null) {
                if (self.videoLayer != null) {
                    self.videoLayer.destroy();
                    instance.videoLayer = null;
                }
                if (instance.interLayer != null) {
                    instance.interLayer.destroy();
                    instance.interLayer = null;
                }
                instance.getClass();
                instance.getClass();
                instance.getClass();
                // The banner manager is destroyed but its field is not nulled; the whole instance
                // is dropped below instead.
                if (instance.interState != null) instance.interState.destroy();
                instance.getClass();
                instance.getClass();
                instance.getClass();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = null;
    }
}
