/*
 * Relays the full-screen events of a loaded interstitial to its layer, which it reaches through
 * the load callback that created it. On dismissal the layer's ad reference is emptied and the slot
 * is told the ad is hidden; show failures and successes go to the slot.
 */
package app.ads;

import com.doodlemobile.helper.LayerInterstitialAdmob;
import com.doodlemobile.helper.layer.AdSlot;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    @Override
    public void onAdClicked() {
        if (owner.layer.listener != null) {
            owner.layer.listener.getClass();
            return;
        }
    }
    @Override public void onAdDismissedFullScreenContent() {
        LayerInterstitialAdmob layer = owner.layer;
        layer.interstitialAd = null;
        // The interstitial path always reports false here, while the rewarded callback passes the
        // layer's isSkipped flag.
        layer.slot.onHidden(false);
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdSlot slot = owner.layer.slot;
        int errorCode = adError.getCode();
        slot.reportDisplayFailed(errorCode);
    }
    @Override public void onAdShowedFullScreenContent() { owner.layer.slot.reportShowSuccess(); }
    public final InterstitialLoadCallback owner;
    public InterstitialContentCallback(InterstitialLoadCallback owner) { this.owner = owner; }
}
