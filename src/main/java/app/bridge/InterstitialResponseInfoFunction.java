/*
 * Action handler that returns the response info of an InterstitialAd given as the first argument.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class InterstitialResponseInfoFunction implements ActionHandler {
    public final Host2 interstitialHolder;

    public InterstitialResponseInfoFunction(Host2 interstitialHolder) {
        this.interstitialHolder = interstitialHolder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Host2 interstitialHolderRef = this.interstitialHolder;
        interstitialHolderRef.getClass();
        // The argument goes through BridgeBase2.getArgument with the expected class instead of a
        // plain list lookup. A wrong-typed argument is then dealt with by that helper.
        return ((InterstitialAd) BridgeBase2.getArgument(argumentList, 0, InterstitialAd.class)).getResponseInfo();
    }
}
