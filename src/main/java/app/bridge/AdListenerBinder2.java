/*
 * Action handler that attaches a listener to an OguryInterstitialAd passed in from the bridge.
 */
package app.bridge;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class AdListenerBinder2 implements ActionHandler {
    public final OguryBridge adHolder;

    public AdListenerBinder2(OguryBridge adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // The argument list must hold the ad at index 0 and the listener at index 1. Otherwise the
        // cast or get throws.
        OguryInterstitialAd ad = (OguryInterstitialAd) argumentList.get(0);
        OguryInterstitialAdListener listener = (OguryInterstitialAdListener) argumentList.get(1);
        OguryBridge adHolderRef = this.adHolder;
        adHolderRef.getClass();
        ad.setListener(listener);
        // Setting the listener is the whole effect, so the caller always receives null.
        return null;
    }
}
