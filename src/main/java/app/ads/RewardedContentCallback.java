/*
 * Relays the full-screen events of a rewarded ad to the layer and slot it was given. On dismissal
 * the layer drops its ad reference and the slot is told the ad is hidden along with the layer's
 * isSkipped flag, so the layer no longer holds the closed ad.
 */
package app.ads;

import com.doodlemobile.helper.LayerVideoAdmob;
import com.doodlemobile.helper.layer.AdSlot;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedContentCallback extends FullScreenContentCallback {
    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.getClass();
            return;
        }
    }
    /**
     * isSkipped is read at the moment of dismissal, so its value then is what the slot receives.
     */
    @Override public void onAdDismissedFullScreenContent() { layer.rewardedAd = null; slot.onHidden(layer.isSkipped); }
    @Override public void onAdFailedToShowFullScreenContent(AdError adError) { slot.reportDisplayFailed(adError.getCode()); }
    @Override public void onAdShowedFullScreenContent() { slot.reportShowSuccess(); }
    public final LayerVideoAdmob layer;
    public final AdSlot slot;
    public final AdEventListener listener;
    public RewardedContentCallback(LayerVideoAdmob layer, AdSlot slot, AdEventListener listener) { this.layer = layer; this.slot = slot; this.listener = listener; }
}
