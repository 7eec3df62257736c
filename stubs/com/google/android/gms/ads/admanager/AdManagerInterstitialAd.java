package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for Google Mobile Ads' AdManagerInterstitialAd (the SDK is not to be had here): loads
 * after a short delay; a shown ad is on screen for a while, then closes.
 */
public class AdManagerInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, final AdManagerInterstitialAdLoadCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new AdManagerInterstitialAd());
            }
        }, LOAD_DELAY_MS);
    }

    public void show(Activity activity) {
        play(null);
    }
}
