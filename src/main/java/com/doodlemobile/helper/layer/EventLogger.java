/*
 * Simulates an ad network on the main thread: each ad from createAd posts its load and show
 * outcomes to its slot after fixed delays through its own Handler, and destroy cancels whatever is
 * still pending.
 */
package com.doodlemobile.helper.layer;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.ixvelor.mahjong.MainActivity;

/**
 * Factory of the MOCK platform's ads: each loads after loadDelay ms; a show waits showDelay ms,
 * then, when showSuccess, puts up a dialog whose buttons close the ad watched to its end or
 * skipped, else reports the show failed.
 */
public final class EventLogger implements AdLoaderFactory {
    public final double floor;
    public final long loadDelay;
    public final long showDelay;
    public final boolean showSuccess;
    public final MainActivity activity;

    public EventLogger(double floor, long loadDelay, long showDelay, boolean showSuccess, MainActivity activity) {
        this.floor = floor;
        this.loadDelay = loadDelay;
        this.showDelay = showDelay;
        this.showSuccess = showSuccess;
        this.activity = activity;
    }

    /**
     * The platform and adId arguments are ignored, so every ad behaves the same way, as set by
     * this factory's fields.
     */
    @Override
    public PlatformAd createAd(String platform, String adId, final AdSlot slot) {
        // Bound to the main looper so slot callbacks and the dialog run on the UI thread; one
        // handler per ad lets destroy drop only this ad's pending work.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new PlatformAd() {
            @Override
            public void load() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slot.onLoaded();
                    }
                }, loadDelay);
            }

            @Override
            public boolean show() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null activity also fails the show with code -1, since the dialog needs
                        // it as its context.
                        if (!showSuccess || activity == null) {
                            slot.reportDisplayFailed(-1);
                            return;
                        }
                        // Success is reported before the dialog appears, so the slot treats the ad
                        // as showing while the user decides.
                        slot.reportShowSuccess();
                        new AlertDialog.Builder(activity)
                                .setMessage("MOCK ad floor=" + floor)
                                .setCancelable(false)
                                .setPositiveButton("Close", new AdSlotDialogClickListener(slot, 0))
                                .setNegativeButton("Skip", new AdSlotDialogClickListener(slot, 1))
                                .show();
                    }
                }, showDelay);
                // Always true: the real outcome reaches the slot only after showDelay ms.
                return true;
            }

            @Override
            public void destroy() {
                // A null token removes every runnable still pending on this handler, so a
                // destroyed ad never reports a load or a show; a dialog already on screen stays
                // open.
                handler.removeCallbacksAndMessages(null);
            }
        };
    }
}
