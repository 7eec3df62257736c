package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' OnPaidEventListener (the SDK is not to be had here).
 */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
