package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's rewarded video (the SDK is not to be had here): a load completes
 * after a short delay; a shown video plays for a while, completes and closes.
 */
public class RewardedVideoAd implements Ad {
    static final long LOAD_DELAY_MS = 500;
    static final long PLAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(RewardedVideoAd.this);
            }
        }, LOAD_DELAY_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        }, PLAY_MS);
        return true;
    }
}
