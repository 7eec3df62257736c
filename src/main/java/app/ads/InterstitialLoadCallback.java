/*
 * Receives the load result for one interstitial layer and updates that layer. A failure clears the
 * held ad, logs the unit id, the message and the response info, and passes the error code to the
 * slot. A success stores the ad, attaches its listeners and tells the slot it is ready.
 */
package app.ads;

import android.util.Log;

import com.doodlemobile.helper.LayerInterstitialAdmob;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        LayerInterstitialAdmob layer = this.layer;
        layer.interstitialAd = null;
        Log.d("DDLAYER", "LayerInterstitialAdmob load failed adUnitId=" + layer.adUnitId + ": " + loadAdError.getMessage());
        LayerInterstitialAdmob.logWaterfall(loadAdError.getResponseInfo());
        layer.slot.onLoadFailed(loadAdError.getCode());
    }
    @Override
    public void onAdLoaded(AdManagerInterstitialAd loadedInterstitialAd) {
        LayerInterstitialAdmob layer = this.layer;
        layer.interstitialAd = loadedInterstitialAd;
        // Both listeners are attached before slot.onLoaded() runs, so the ad is fully wired by the
        // time the slot learns it can be shown; the layer itself receives the paid events.
        layer.interstitialAd.setOnPaidEventListener(layer);
        layer.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
        Log.d("DDLAYER", "LayerInterstitialAdmob loaded adUnitId=" + layer.adUnitId);
        LayerInterstitialAdmob.logWaterfall(loadedInterstitialAd.getResponseInfo());
        layer.slot.onLoaded();
    }
    public final LayerInterstitialAdmob layer;
    public InterstitialLoadCallback(LayerInterstitialAdmob layer) { this.layer = layer; }
}
