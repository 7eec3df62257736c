/*
 * A bridge action handler that sets a listener on an ad view: argument 0 is taken as a
 * PublisherAdView and argument 1 as the AdListener passed to its setAdListener.
 */
package app.bridge;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdListenerSetter implements ActionHandler {
    public final AdViewBridge source;

    public AdListenerSetter(AdViewBridge adViewBridge) {
        this.source = adViewBridge;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> args, WebMessageListenerAdapter callContext) {
        AdViewBridge adViewBridge = this.source;
        adViewBridge.getClass();
        ((PublisherAdView) BridgeBase2.castArg(args, 0, PublisherAdView.class)).setAdListener((AdListener) BridgeBase2.castArg(args, 1, AdListener.class));
        return null;
    }
}
