package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video (the SDK is not to be had here): a load
 * completes after a short delay; a shown video plays for a while, earns its reward at its end and
 * closes.
 */
public class RewardedVideoAd {
    static final long LOAD_DELAY_MS = 500;
    static final long PLAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        }, LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onRewarded(new RewardItem("reward", 1));
                listener.onRewardedVideoAdClosed();
            }
        }, PLAY_MS);
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
