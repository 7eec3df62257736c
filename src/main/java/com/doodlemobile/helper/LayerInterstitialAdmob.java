package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

import com.doodlemobile.helper.layer.AdSlot;
import com.doodlemobile.helper.layer.PlatformAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.ads.AdEventListener;
import app.ads.InterstitialLoadCallback;

/**
 * An Admob (Ad Manager) interstitial for a slot of the interstitial layer.
 */
public class LayerInterstitialAdmob implements PlatformAd, OnPaidEventListener {
    public final String adUnitId;
    public final AdSlot slot;
    public final Activity activity;
    public final AdEventListener listener;
    public AdManagerInterstitialAd interstitialAd;

    public LayerInterstitialAdmob(String adUnitId, AdSlot slot, Activity activity, AdEventListener listener) {
        this.adUnitId = adUnitId;
        this.slot = slot;
        this.activity = activity;
        this.listener = listener;
    }

    public static void logWaterfall(ResponseInfo responseInfo) {
        if (responseInfo != null) Log.d("DDLAYER", "waterfall " + responseInfo);
    }

    @Override
    public void load() {
        AdManagerInterstitialAd.load(activity, adUnitId, new AdManagerAdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    @Override
    public boolean show() {
        if (interstitialAd == null) return false;
        interstitialAd.show(activity);
        return true;
    }

    @Override
    public void destroy() {
        interstitialAd = null;
    }

    /** Revenue of the impression, in micros of USD, reported to the slot in USD. */
    @Override
    public void onPaidEvent(AdValue adValue) {
        slot.reportRevenuePaid(adUnitId, adValue.getValueMicros() / 1000000.0, "admob");
    }
}
