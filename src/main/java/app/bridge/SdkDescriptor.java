/*
 * AdSpec that describes one of several SDKs chosen by kind, with all four getters switching on the
 * same value. Kind 0 gives UnityServices with an AppHost, 6 gives AppLovinSdk with an
 * AppLovinBridge, and 7 gives AdSettings with a FacebookBridge. Any other value outside 0 to 7
 * falls to the default, giving DTBAdRequest with an EventDispatcher. Kinds 1 to 4 share
 * IronSourceAdQuality as their value class, each with its own adapter, and kind 5 depends on
 * whether a MobileAdsSdkProvider is loadable.
 */
package app.bridge;

import com.amazon.device.ads.DTBAdRequest;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.UnityServices;

public final class SdkDescriptor extends AdSpec {
    /**
     * Fixed at construction and read by every switch; values such as -1 or 9 take the default
     * branches in all four getters.
     */
    public final int kind;

    public SdkDescriptor(int i) {
        this.kind = i;
    }

    @Override
    public final String getKey() {
        switch (kind) {
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            case 2:
                return StringFog.decrypt("", "");
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                // For kind 5 the key is null when a new MobileAdsSdkProvider passes
                // AdapterRegistry.isAdapterLoadable; a key string is returned only when it fails.
                boolean loadable = AdapterRegistry.isAdapterLoadable(new MobileAdsSdkProvider());
                return loadable ? null : StringFog.decrypt("", "");
            case 6:
                return StringFog.decrypt("", "");
            case 7:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }

    @Override
    public final Class getValueClass() {
        switch (kind) {
            case 0:
                return UnityServices.class;
            case 1:
                return IronSourceAdQuality.class;
            case 2:
                return IronSourceAdQuality.class;
            case 3:
                return IronSourceAdQuality.class;
            case 4:
                return IronSourceAdQuality.class;
            case 5:
                // Mirrors getKey: a loadable MobileAdsSdkProvider gives a null value class,
                // otherwise MobileAds.class.
                boolean loadable = AdapterRegistry.isAdapterLoadable(new MobileAdsSdkProvider());
                return loadable ? null : MobileAds.class;
            case 6:
                return AppLovinSdk.class;
            case 7:
                return AdSettings.class;
            default:
                return DTBAdRequest.class;
        }
    }

    @Override
    public final String getLabel() {
        switch (kind) {
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            case 2:
                return StringFog.decrypt("", "");
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                return StringFog.decrypt("", "");
            case 6:
                return StringFog.decrypt("", "");
            case 7:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }

    @Override
    public final BridgeBase getAdapter() {
        // A new adapter object is built on every call, and nothing is cached between calls.
        switch (kind) {
            case 0:
                return new AppHost(StringFog.decrypt("", ""));
            case 1:
                return new DefaultSettings(StringFog.decrypt("", ""));
            case 2:
                return new DefaultAdapterConfig(StringFog.decrypt("", ""));
            case 3:
                return new DefaultBridgeCommand(StringFog.decrypt("", ""));
            case 4:
                return new StubAdapter(StringFog.decrypt("", ""));
            // Kind 5 returns an AdViewBridge if the try block throws, otherwise a MobileAdsBridge;
            // each gets its name from StringFog.decrypt.
            case 5:
                // Probe for an optional class; if it cannot be loaded, use the alternate bridge.
                try {
                    if (BridgeBase2.class.getName().equals("")) {
                        Class.forName(StringFog.decrypt("", ""));
                    }
                } catch (Throwable th) {
                    String decrypt = StringFog.decrypt("", "");
                    return new AdViewBridge(decrypt);
                }
                String decrypt = StringFog.decrypt("", "");
                return new MobileAdsBridge(decrypt);
            case 6:
                return new AppLovinBridge(StringFog.decrypt("", ""));
            case 7:
                return new FacebookBridge(StringFog.decrypt("", ""));
            default:
                return new EventDispatcher(StringFog.decrypt("", ""));
        }
    }
}
