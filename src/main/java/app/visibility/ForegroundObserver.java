/*
 * Visibility listener that starts or stops a polling loop as the app gains or loses visibility:
 * kind 0 drives PollingScheduler and any other kind drives EventHolder. It implements both
 * listener interfaces so it can be attached to trackers of either mode. Two shared instances, one
 * per kind, are created lazily, each with its own pair of callback objects.
 */
package app.visibility;

import android.database.ContentObserver;
import android.os.Handler;

import app.bridge.BannerAdSlot;
import app.events.EventHolder;
import app.game.ProfileInstallerCallback;
import app.polling.PollingScheduler;

public final class ForegroundObserver implements VisibilityListener, app.monitor.VisibilityListener {
    public static ForegroundObserver primaryInstance;
    public static ForegroundObserver secondaryInstance;
    public final int kind;
    public final Object handle;
    public float progress;
    public Object token;
    public ContentObserver observer;

    public ForegroundObserver(int kind, Object token, Object handle) {
        this.kind = kind;
        this.progress = 0.0f;
        this.token = token;
        this.handle = handle;
    }

    public static ForegroundObserver getPrimaryInstance() {
        // Created on the first call and reused afterwards.
        if (primaryInstance == null) {
            ProfileInstallerCallback backgroundListener = new ProfileInstallerCallback(7);
            ProfileInstallerCallback foregroundListener = new ProfileInstallerCallback(8);
            primaryInstance = new ForegroundObserver(0, foregroundListener, backgroundListener);
        }
        return primaryInstance;
    }

    public static ForegroundObserver getSecondaryInstance() {
        if (secondaryInstance == null) {
            BannerAdSlot listener = new BannerAdSlot(22);
            BannerAdSlot callback = new BannerAdSlot(23);
            secondaryInstance = new ForegroundObserver(1, callback, listener);
        }
        return secondaryInstance;
    }

    @Override
    public final void onStateChanged(boolean visible) {
        switch (kind) {
            case 0:
                if (visible) {
                    PollingScheduler.start();
                } else {
                    // Stopping removes the pending pollTask and clears the shared handler; the
                    // null check makes a stop while already stopped do nothing.
                    Handler handler = PollingScheduler.handler;
                    if (handler != null) {
                        handler.removeCallbacks(PollingScheduler.pollTask);
                        PollingScheduler.handler = null;
                    }
                }
                break;
            default:
                // Same start and stop pattern as kind 0, applied to EventHolder.
                if (visible) {
                    EventHolder.start();
                } else {
                    Handler handler = EventHolder.handler;
                    if (handler != null) {
                        handler.removeCallbacks(EventHolder.pollTask);
                        EventHolder.handler = null;
                    }
                }
                break;
        }
    }
}
