package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Google Mobile Ads stand-in (the SDK is not to be had here): what its full-screen
 * ads share. A load answers after a short delay; a shown ad is on screen for a while, then closes.
 * No revenue is paid (the paid-event listener is kept, never called).
 */
public abstract class FullScreenAd {
    public static final long LOAD_DELAY_MS = 500;
    public static final long SHOW_MS = 1000;
    protected static final Handler handler = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /** Shows the ad; atEnd runs when it has been shown to its end, just before it closes. */
    protected void play(final Runnable atEnd) {
        if (contentCallback != null) contentCallback.onAdShowedFullScreenContent();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (atEnd != null) atEnd.run();
                if (contentCallback != null) contentCallback.onAdDismissedFullScreenContent();
            }
        }, SHOW_MS);
    }
}
