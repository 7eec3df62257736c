/*
 * Exposes ad view and callback operations to script code through one handler whose action number
 * picks the operation. invoke reads typed arguments from the list through BridgeBase2.getArg.
 * Depending on the action, it calls a setter and returns null, returns a getter's value, or wraps
 * a script-supplied callback in a proxy. That proxy is bound to the bridge and the message
 * listener adapter. On the getter and setter paths the bridge is only checked for null and not
 * otherwise used.
 */
package app.bridge;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

import app.webkit.WebMessageListenerAdapter;

public final class AdApiFunction implements ActionHandler {
    // Selects which ad view or callback operation this handler performs.
    public final int action;
    /**
     * Owning bridge. It is handed to the proxies built by the callback actions and is only
     * null-checked by every other action.
     */
    public final AdViewBridge bridge;

    public AdApiFunction(AdViewBridge adViewBridge, int action) {
        this.action = action;
        this.bridge = adViewBridge;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // Actions 0 to 3 work on AdView and 4 to 13 read the asset views of a NativeAdView.
        // Actions 14 to 16 work on AdManagerAdView, 17 and 18 build callback proxies, and 19 reads
        // an AppOpenAd. Any other value, negative ones included, builds an AdListener proxy.
        switch (this.action) {
            case 0:
                // getClass() is called only to throw a NullPointerException when the bridge is
                // null; its result is discarded.
                this.bridge.getClass();
                ((AdView) BridgeBase2.getArg(arrayList, 0, AdView.class)).setAdListener((AdListener) BridgeBase2.getArg(arrayList, 1, AdListener.class));
                return null;
            case 1:
                this.bridge.getClass();
                return ((AdView) BridgeBase2.getArg(arrayList, 0, AdView.class)).getAdListener();
            case 2:
                this.bridge.getClass();
                return ((AdView) BridgeBase2.getArg(arrayList, 0, AdView.class)).getAdUnitId();
            case 3:
                this.bridge.getClass();
                return ((AdView) BridgeBase2.getArg(arrayList, 0, AdView.class)).getAdSize();
            case 4:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getStarRatingView();
            case 5:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getStoreView();
            case 6:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getPriceView();
            case 7:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getAdvertiserView();
            case 8:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getMediaView();
            case 9:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getImageView();
            case 10:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getIconView();
            case 11:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getHeadlineView();
            case 12:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getBodyView();
            case 13:
                this.bridge.getClass();
                return ((NativeAdView) BridgeBase2.getArg(arrayList, 0, NativeAdView.class)).getCallToActionView();
            case 14:
                this.bridge.getClass();
                ((AdManagerAdView) BridgeBase2.getArg(arrayList, 0, AdManagerAdView.class)).setAdListener((AdListener) BridgeBase2.getArg(arrayList, 1, AdListener.class));
                return null;
            case 15:
                this.bridge.getClass();
                return ((AdManagerAdView) BridgeBase2.getArg(arrayList, 0, AdManagerAdView.class)).getAdListener();
            case 16:
                this.bridge.getClass();
                return ((AdManagerAdView) BridgeBase2.getArg(arrayList, 0, AdManagerAdView.class)).getAdUnitId();
            case 17:
                // The proxy keeps the bridge, the callback from argument 0 and the listener
                // adapter. requireNonNull stops here with an exception if the bridge is null,
                // instead of handing a null bridge to the proxy.
                return new FullScreenCallbackProxy(Objects.requireNonNull(this.bridge), (FullScreenContentCallback) BridgeBase2.getArg(arrayList, 0, FullScreenContentCallback.class), webMessageListenerAdapter);
            case 18:
                return new AppOpenLoadCallbackProxy(Objects.requireNonNull(this.bridge), (AppOpenAd.AppOpenAdLoadCallback) BridgeBase2.getArg(arrayList, 0, AppOpenAd.AppOpenAdLoadCallback.class), webMessageListenerAdapter);
            case 19:
                this.bridge.getClass();
                // Returns the response info of the AppOpenAd passed as argument 0.
                return ((AppOpenAd) BridgeBase2.getArg(arrayList, 0, AppOpenAd.class)).getResponseInfo();
            default:
                // The fallback for every action number not matched above: argument 0 is wrapped as
                // an AdListener proxy tied to this bridge.
                return new AdListenerProxy(Objects.requireNonNull(this.bridge), (AdListener) BridgeBase2.getArg(arrayList, 0, AdListener.class), webMessageListenerAdapter);
        }
    }
}
