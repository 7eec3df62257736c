/*
 * Coordinates a set of banner slots, each backed by a ViewHelper layer whose buffer holds one or
 * two BannerBase objects. It tracks the displayed slot in currentIndex (-1 for none), the
 * requested visibility of each slot, and a pending flag. A setAllVisible pass shows at most one
 * slot, and a successful show schedules the next refresh 30 scheduler ticks later. Load callbacks
 * reach it through onLoadSuccess and checkAllFailed, and destroy shuts down the scheduler's
 * executor before destroying every buffered banner.
 */
package app.ads;

import android.os.Handler;

import com.ixvelor.mahjong.MainActivity;

import app.bridge.BannerAdSlot;

import app.scheduling.AdScheduler;
import app.ui.ViewHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class BannerManager {
    public Handler handler;
    public MainActivity activity;
    public BannerAdSlot[] banners;
    public ViewHelper[] layers;
    /**
     * When true, the next successful load re-applies visibility even if a slot is already current;
     * a successful show clears it.
     */
    public boolean pending;
    public int currentIndex;
    public boolean[] visibilities;
    /**
     * Number of slots; every loop is bounded by it, so banners, layers and visibilities need at
     * least this many entries.
     */
    public int count;
    public AdScheduler scheduler;

    public final void destroy() {
        try {
            ((ScheduledExecutorService) this.scheduler.executor).shutdown();
            this.scheduler.executor = null;
            for (int i = 0; i < this.count; i++) {
                if (this.layers[i] != null) {
                    // Each layer is hidden before its buffered banners are destroyed and its
                    // reference dropped. An exception ends the teardown early, leaving the
                    // remaining layers in place.
                    this.layers[i].selectItem(false);
                    ViewHelper viewHelper = this.layers[i];
                    for (int j = 0; j < ((BannerBase[]) viewHelper.buffer).length; j++)
                        ((BannerBase[]) viewHelper.buffer)[j].destroy();
                    this.layers[i] = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Walks the slots in order and stops at the first one whose banner is not in failed state 3.
     * For the current slot with two buffered banners, the check uses the entry that is not at
     * offset.
     */
    public final void checkAllFailed() {
        try {
            for (int i = 0; i < this.count; i++) {
                ViewHelper viewHelper = this.layers[i];
                BannerBase[] buffer = (BannerBase[]) viewHelper.buffer;
                int state = buffer[viewHelper.offset].state;
                if (this.currentIndex == i) {
                    this.banners[i].getClass();
                    if (buffer.length == 2)
                        state = buffer[1 - viewHelper.offset].state;
                    if (state != 3)
                        break;
                } else if (state != 3)
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onLoadSuccess(int i) {
        ExecutorService executorService = AdsManager.executor;
        AdsManager.logDebug(" BannerManager ", " load success " + this.pending + "  " + this.currentIndex + "  " + i + "  " + this.visibilities[i]);
        // Example: with pending false and currentIndex 1, a load for slot 0 changes nothing; with
        // currentIndex -1, every slot takes visibilities[0].
        if (this.pending || this.currentIndex == -1)
            this.setAllVisible(this.visibilities[i]);
    }

    public final void setAllVisible(boolean visible) {
        // The current slot is cleared first; showBanner sets it again only if some slot actually
        // shows.
        this.currentIndex = -1;
        boolean[] flags = this.visibilities;
        int total = this.count;
        int k = 0;
        if (!visible) {
            // Hiding cancels the scheduled refresh by setting nextRefresh to -1.
            this.scheduler.nextRefresh = -1;
            int i = 0;
            while (i < total) {
                this.showBanner(i, false);
                ++i;
            }
        } else {
            // Slots are tried in order. If slot 0 shows, slot 1 is hidden; if slot 0 fails to
            // show, slot 1 gets its chance.
            boolean shown = false;
            for (int i = 0; i < total; i++) {
                if (this.layers == null || this.layers[i] == null)
                    continue;
                if (shown) {
                    this.showBanner(i, false);
                } else if (this.showBanner(i, true)) {
                    shown = true;
                }
                flags[i] = true;
            }
        }
        // Every flag is then overwritten with the requested value, including slots with no layer,
        // because showBanner(i, false) above set some of them to false.
        while (k < total) {
            flags[k] = visible;
            ++k;
        }
    }

    public final boolean showBanner(int index, boolean visible) {
        ExecutorService executorService = AdsManager.executor;
        AdsManager.logDebug(" BannerManager ", " show banner called: visible=" + visible + " index=" + index);
        // A negative or too-large index, or a missing layer, returns false without selecting
        // anything.
        if (index >= 0) {
            try {
                if (index < this.count) {
                    // The requested visibility is recorded even if the layer then fails to show.
                    this.visibilities[index] = visible;
                    if (this.layers != null && this.layers[index] != null) {
                        boolean shown = this.layers[index].selectItem(visible);
                        if (shown && visible) {
                            this.pending = false;
                            this.currentIndex = index;
                            this.banners[index].getClass();
                            // A successful visible show makes this the current slot and sets the
                            // next refresh 30 ticks after the current tick count.
                            this.scheduler.nextRefresh = this.scheduler.ticks + 30;
                        }
                        // swap runs after every select attempt, whether or not it showed anything.
                        this.layers[index].swap();
                        return shown;
                    }
                }
            } catch (Exception ex) {
                ExecutorService executorService2 = AdsManager.executor;
                AdsManager.logDebug(" BannerManager ", ex.toString());
            }
        }
        return false;
    }
}
