/*
 * Defines what each banner implementation provides: loading into a slot for a manager, destroying,
 * reporting readiness and showing state, and hiding or setting visibility. The shared fields hold
 * the owning manager, the indices and a numeric state, which the Admob listener sets to 2 on load
 * and 3 on failure.
 */
package app.ads;

import com.ixvelor.mahjong.MainActivity;

import app.bridge.BannerAdSlot;

public abstract class BannerBase {
    public BannerManager manager;
    public int index;
    public int slotId;
    public int state;

    public BannerBase() {
        slotId = 0;
    }

    public abstract void load(BannerAdSlot bannerAdSlot, int slotIndex, MainActivity mainActivity, BannerManager bannerManager);

    public abstract void destroy();

    public abstract boolean isReady();

    public abstract boolean isShowing();

    public abstract void hide();

    public abstract boolean setVisible(boolean visible);
}
