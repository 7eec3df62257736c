/*
 * Adapter that exposes the Yandex Mobile Ads SDK to the bridge layer. getHandlers publishes
 * thirteen action handlers under string keys, and each handler is constructed with this adapter as
 * its owner. loadClass resolves twenty-one lookup keys to nineteen SDK classes. computeName
 * reports the SDK's library version. All keys are static constants set once when the class loads,
 * so the same key always maps to the same handler type or class.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;

public final class YandexAdapter extends BridgeBase {

    /**
     * Keys for the thirteen getHandlers entries, one key for each action handler type.
     */
    public static final String adUnitIdProviderKey = StringFog.decrypt("", "");
    public static final String impressionRawDataGetterKey = StringFog.decrypt("", "");
    public static final String reportLoggerKey = StringFog.decrypt("", "");
    public static final String interstitialInfoFunctionKey = StringFog.decrypt("", "");
    public static final String rewardAmountMapperKey = StringFog.decrypt("", "");
    public static final String rewardTypeFunctionKey = StringFog.decrypt("", "");
    public static final String viewEventHandlerKey = StringFog.decrypt("", "");
    public static final String dataHandlerKey = StringFog.decrypt("", "");
    public static final String interstitialListenerSetterKey = StringFog.decrypt("", "");
    public static final String eventTrackerKey = StringFog.decrypt("", "");
    public static final String mediaFileGetterKey = StringFog.decrypt("", "");
    public static final String videoAdInfoGetterKey = StringFog.decrypt("", "");
    public static final String appContextProviderKey = StringFog.decrypt("", "");
    /**
     * Keys accepted by loadClass. Two pairs, the activity keys and the banner view keys, each map
     * two keys to a single class.
     */
    public static final String adActivityKey = StringFog.decrypt("", "");
    public static final String adActivityAltKey = StringFog.decrypt("", "");
    public static final String adInfoKey = StringFog.decrypt("", "");
    public static final String adRequestKey = StringFog.decrypt("", "");
    public static final String adTypeKey = StringFog.decrypt("", "");
    public static final String impressionDataKey = StringFog.decrypt("", "");
    public static final String mobileAdsKey = StringFog.decrypt("", "");
    public static final String videoControllerKey = StringFog.decrypt("", "");
    public static final String videoEventListenerKey = StringFog.decrypt("", "");
    public static final String bannerAdEventListenerKey = StringFog.decrypt("", "");
    public static final String bannerAdViewKey = StringFog.decrypt("", "");
    public static final String bannerAdViewAltKey = StringFog.decrypt("", "");
    public static final String interstitialAdKey = StringFog.decrypt("", "");
    public static final String interstitialAdEventListenerKey = StringFog.decrypt("", "");
    public static final String rewardKey = StringFog.decrypt("", "");
    public static final String rewardedAdKey = StringFog.decrypt("", "");
    public static final String rewardedAdEventListenerKey = StringFog.decrypt("", "");
    public static final String videoAdPlaybackListenerKey = StringFog.decrypt("", "");
    public static final String mediaFileKey = StringFog.decrypt("", "");
    public static final String videoAdKey = StringFog.decrypt("", "");
    public static final String rewardDataKey = StringFog.decrypt("", "");

    @Override
    public final HashMap getHandlers() {
        // Each call builds a fresh map holding fresh handler instances, so maps and handlers are
        // never shared between calls.
        HashMap map = new HashMap();

        // Every handler receives this adapter as its constructor argument.
        map.put(adUnitIdProviderKey, new AdUnitIdProvider(this));
        map.put(impressionRawDataGetterKey, new ImpressionRawDataGetter(this));
        map.put(reportLoggerKey, new ReportLogger(this));
        map.put(interstitialInfoFunctionKey, new InterstitialInfoFunction(this));
        map.put(rewardAmountMapperKey, new RewardAmountMapper(this));
        map.put(rewardTypeFunctionKey, new RewardTypeFunction(this));
        map.put(viewEventHandlerKey, new ViewEventHandler(this));
        map.put(dataHandlerKey, new DataHandler(this));
        map.put(interstitialListenerSetterKey, new InterstitialListenerSetter(this));
        map.put(eventTrackerKey, new EventTracker(this));
        map.put(mediaFileGetterKey, new MediaFileGetter(this));
        map.put(videoAdInfoGetterKey, new VideoAdInfoGetter(this));
        map.put(appContextProviderKey, new AppContextProvider(this));
        // Exactly thirteen entries are returned; if two key constants ever held the same text, the
        // later put would replace the earlier handler.
        return map;
    }

    // Maps a lookup key to the matching Yandex SDK class, or null for unknown keys.
    @Override
    public final Class loadClass(String key) {
        // Keys are checked with equals in a fixed order and the first match wins. A null key
        // throws NullPointerException at this first check.
        if (key.equals(adActivityKey) || key.equals(adActivityAltKey)) {
            return AdActivity.class;
        }
        if (key.equals(adInfoKey)) {
            return AdInfo.class;
        }
        if (key.equals(adRequestKey)) {
            return AdRequest.class;
        }
        if (key.equals(adTypeKey)) {
            return AdType.class;
        }
        if (key.equals(impressionDataKey)) {
            return ImpressionData.class;
        }
        if (key.equals(mobileAdsKey)) {
            return MobileAds.class;
        }
        // Like the activity case, either banner key yields BannerAdView.
        if (key.equals(bannerAdViewKey) || key.equals(bannerAdViewAltKey)) {
            return BannerAdView.class;
        }
        if (key.equals(videoControllerKey)) {
            return VideoController.class;
        }
        if (key.equals(videoEventListenerKey)) {
            return VideoEventListener.class;
        }
        if (key.equals(bannerAdEventListenerKey)) {
            return BannerAdEventListener.class;
        }
        if (key.equals(interstitialAdKey)) {
            return InterstitialAd.class;
        }
        if (key.equals(interstitialAdEventListenerKey)) {
            return InterstitialAdEventListener.class;
        }
        if (key.equals(rewardKey)) {
            return Reward.class;
        }
        if (key.equals(rewardedAdKey)) {
            return RewardedAd.class;
        }
        if (key.equals(rewardedAdEventListenerKey)) {
            return RewardedAdEventListener.class;
        }
        if (key.equals(videoAdPlaybackListenerKey)) {
            return VideoAdPlaybackListener.class;
        }
        if (key.equals(mediaFileKey)) {
            return MediaFile.class;
        }
        if (key.equals(videoAdKey)) {
            return VideoAd.class;
        }
        if (key.equals(rewardDataKey)) {
            // RewardData is the only result taken from the com.monetization package rather than
            // com.yandex.
            return RewardData.class;
        }
        // Any key outside the twenty-one class keys, including every handler key, returns null
        // instead of throwing, so callers must check for null.
        return null;
    }

    /**
     * The name is passed to BridgeBase unchanged.
     */
    public YandexAdapter(String name) {
        super(name);
    }

    @Override
    public final String computeName() {
        // The name is read from the SDK at each call rather than stored, so it always matches the
        // Yandex library present at runtime.
        return MobileAds.getLibraryVersion();
    }
}
