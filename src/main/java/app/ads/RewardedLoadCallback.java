/*
 * Handles the load result for one rewarded-video layer, in the same way as the interstitial load
 * callback. A failure clears the held ad, logs the unit id, the message and the response info,
 * then reports the error code. A success stores the ad, makes the layer its paid-event listener,
 * logs, and reports the slot as loaded.
 */
package app.ads;

import android.util.Log;

import com.doodlemobile.helper.LayerVideoAdmob;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        LayerVideoAdmob layer = this.layer;
        layer.rewardedAd = null;
        Log.d("DDLAYER", "LayerVideoAdmob load failed adUnitId=" + layer.adUnitId + ": " + loadAdError.getMessage());
        LayerVideoAdmob.logWaterfall(loadAdError.getResponseInfo());
        layer.slot.onLoadFailed(loadAdError.getCode());
    }
    @Override
    public void onAdLoaded(RewardedAd loadedRewardedAd) {
        LayerVideoAdmob layer = this.layer;
        layer.rewardedAd = loadedRewardedAd;
        layer.rewardedAd.setOnPaidEventListener(layer);
        Log.d("DDLAYER", "LayerVideoAdmob loaded adUnitId=" + layer.adUnitId);
        LayerVideoAdmob.logWaterfall(loadedRewardedAd.getResponseInfo());
        // The slot is told last, after the ad is stored and its paid listener is set, so the layer
        // is ready when the slot reacts.
        layer.slot.onLoaded();
    }
    public final LayerVideoAdmob layer;
    public RewardedLoadCallback(LayerVideoAdmob layer) { this.layer = layer; }
}
