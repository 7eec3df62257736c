package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the SDK is not to be had here): banner events, each
 * doing nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
