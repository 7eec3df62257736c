package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Unity Ads 3.x (the SDK is not to be had here): after initialize the video is ready
 * a short while later; a shown video plays for a while, finishes COMPLETED and loads again.
 */
public final class UnityAds {
    static final String PLACEMENT = "rewardedVideo";
    static final long LOAD_DELAY_MS = 500;
    static final long PLAY_MS = 1000;

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean ready;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener l) {
        listener = l;
        load();
    }

    private static void load() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) listener.onUnityAdsReady(PLACEMENT);
            }
        }, LOAD_DELAY_MS);
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) return;
        ready = false;
        listener.onUnityAdsStart(PLACEMENT);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
                load();
            }
        }, PLAY_MS);
    }
}
