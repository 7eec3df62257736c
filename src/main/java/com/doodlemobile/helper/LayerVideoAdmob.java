package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

import com.doodlemobile.helper.layer.AdSlot;
import com.doodlemobile.helper.layer.PlatformAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.AdEventListener;
import app.ads.RewardedContentCallback;
import app.ads.RewardedLoadCallback;

/**
 * An Admob rewarded ad for a slot of the video layer. isSkipped stays true until the reward is
 * earned, and the close reports it to the slot.
 */
public class LayerVideoAdmob implements PlatformAd, OnPaidEventListener {
    public final String adUnitId;
    public final AdSlot slot;
    public final Activity activity;
    public final AdEventListener listener;
    public RewardedAd rewardedAd;
    public boolean isSkipped = true;

    public LayerVideoAdmob(String adUnitId, AdSlot slot, Activity activity, AdEventListener listener) {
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
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback(this));
    }

    @Override
    public boolean show() {
        if (rewardedAd == null) return false;
        isSkipped = true;
        rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this, slot, listener));
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                isSkipped = false;
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        rewardedAd = null;
    }

    /** Revenue of the impression, in micros of USD, reported to the slot in USD. */
    @Override
    public void onPaidEvent(AdValue adValue) {
        slot.reportRevenuePaid(adUnitId, adValue.getValueMicros() / 1000000.0, "admob");
    }
}
