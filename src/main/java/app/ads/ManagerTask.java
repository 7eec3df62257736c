/*
 * Runs one of two steps for a BannerManager, chosen by mode. Mode 0 initialises it: it clears the
 * current slot, creates the scheduler and one ViewHelper banner set per slot, then swaps each
 * layer that was created. Any other mode scans the slots in order for one whose buffer holds a
 * ready banner. When it finds one, it re-applies the last requested visibility to all slots
 * through setAllVisible.
 */
package app.ads;

import app.scheduling.AdScheduler;
import app.ui.ViewHelper;

public final class ManagerTask implements Runnable {
    public final int mode;
    public final BannerManager manager;

    public ManagerTask(BannerManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        BannerManager manager = this.manager;
        switch (mode) {
            case 0: {
                int playesCount = manager.count;
                try {
                    try {
                        manager.currentIndex = -1;
                        // The scheduler is created before the layers because showBanner and
                        // setAllVisible write its nextRefresh field.
                        AdScheduler m = new AdScheduler(manager);
                        manager.scheduler = m;
                        manager.layers = new ViewHelper[playesCount];
                        int i = 0;
                        for (; i < playesCount; i++)
                            manager.layers[i] = ViewHelper.createBannerSet(manager.banners[i], i, manager.activity, manager);

                        try {
                            // An exception while swapping is printed and skips the rest of the
                            // layers, but the layers already built stay installed on the manager.
                            for (i = 0; i < playesCount && i < manager.count; ++i) {
                                ViewHelper lx = manager.layers[i];
                                if (lx != null) {
                                    lx.swap();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Error e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                for (int i = 0; i < manager.count; i++) {
                    if (i < 0 || i > manager.count) {
                        continue;
                    }
                    boolean ready = false;
                    try {
                        ViewHelper[] layers = manager.layers;
                        if (layers != null && layers[i] != null) {
                            BannerBase[] buffer = (BannerBase[]) layers[i].buffer;
                            for (int j = 0; j < buffer.length; j++) {
                                if (buffer[j].isReady()) {
                                    ready = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // the first ready banner restores the last requested visibility, outside the guarded lookup
                    if (ready) {
                        // With no current slot, slot 0's flag is used; for example, currentIndex 2
                        // takes visibilities[2].
                        manager.setAllVisible((manager.currentIndex == -1) ? manager.visibilities[0] : manager.visibilities[manager.currentIndex]);
                        // Returning here means setAllVisible runs at most once per run, even if
                        // several slots are ready.
                        return;
                    }
                }
                break;
            }
        }
    }
}
