/*
 * Bridge action that returns the extension data of a unified interstitial ad.
 */
package app.bridge;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class InterstitialExtReader implements ActionHandler {
    public final GdtSdkProvider owner;

    public InterstitialExtReader(GdtSdkProvider gdtSdkProvider) {
        this.owner = gdtSdkProvider;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        UnifiedInterstitialAD ad = (UnifiedInterstitialAD) args.get(0);
        this.owner.getClass();
        return ad.getExt();
    }
}
