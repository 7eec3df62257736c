/*
 * Builds full-screen ad loaders by reflection, choosing the kind by the type given at
 * construction: type 0 makes a video loader and any other type makes an interstitial loader. Both
 * paths accept only the platform string ADMOB and need an sdkVersion of at least 19, and return
 * null otherwise. The activity is passed twice to the reflected constructor, once as the Activity
 * and once as the AdEventListener.
 */
package app.ads;

import android.app.Activity;

import com.doodlemobile.helper.layer.AdLoaderFactory;
import com.doodlemobile.helper.layer.AdSlot;
import com.doodlemobile.helper.layer.PlatformAd;
import com.ixvelor.mahjong.MainActivity;

public final class LayerFactory implements AdLoaderFactory {
    public final MainActivity activity;
    public final int type;

    public LayerFactory(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final PlatformAd createAd(String platform, String adId, AdSlot slot) {
        MainActivity mainActivity = activity;
        // Only case 0 returns inside the switch; every other type falls through to the
        // interstitial code below.
        switch (type) {
            case 0: {
                String videoTag = "LayerVideoFactory";
                if (!"ADMOB".equals(platform)) {
                    AdsManager.logError(videoTag, "unsupported adPlatform: " + platform);
                    return null;
                }
                // When sdkVersion is below 19, this path returns null without logging, unlike the
                // unsupported-platform case.
                if (AdsManager.sdkVersion >= 19) {
                    return (PlatformAd) AdsManager.createInstanceWithArgs("com.doodlemobile.helper.LayerVideoAdmob", new Class[]{String.class, AdSlot.class, Activity.class, AdEventListener.class}, new Object[]{adId, slot, mainActivity, mainActivity});
                }
                return null;
            }
        }
        String interstitialTag = "LayerInterstitialFactory";
        if ("ADMOB".equals(platform)) {
            if (AdsManager.sdkVersion >= 19) {
                return (PlatformAd) AdsManager.createInstanceWithArgs("com.doodlemobile.helper.LayerInterstitialAdmob", new Class[]{String.class, AdSlot.class, Activity.class, AdEventListener.class}, new Object[]{adId, slot, mainActivity, mainActivity});
            }
            return null;
        }
        // Logged under the interstitial tag, so failures from the two paths can be told apart in
        // the log.
        AdsManager.logError(interstitialTag, "unsupported adPlatform: " + platform);
        return null;
    }
}
