/*
 * Timer run against one AdSlot. Kind 0 expires a cached ad in state 3: it sets state 1, destroys
 * the loader and calls reconcile only if the slot is still current. Any other kind times out a
 * load in state 2: it sets state 4, destroys the loader and reports code -11101 through
 * onLoadFailed. Each branch checks the state first, so a task that fires after the slot has moved
 * on does nothing.
 */
package com.doodlemobile.helper.layer;

import android.util.Log;

public final class SlotTask implements Runnable {
    // 0: cached ad expiry, otherwise: load timeout.
    public final int kind;
    public final AdSlot slot;

    public SlotTask(AdSlot slot, int kind) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdSlot slot = this.slot;
                if (slot.state == 3) {
                    int slotIndex = slot.slotIndex;
                    Log.d("DDLAYER", "slot[" + slotIndex + "] cache expired floor=" + slot.floor);
                    slot.state = 1;
                    PlatformAd loader = slot.adLoader;
                    if (loader != null) {
                        loader.destroy();
                        slot.adLoader = null;
                    }
                    AdLayer layer = slot.layer;
                    // An expired slot that has been replaced leaves the layer alone.
                    if (layer.isCurrentSlot(slot)) {
                        Log.d("DDLAYER", "layerId=" + layer.layerId + " [cacheExpired] slot[" + slotIndex + "]");
                        layer.reconcile();
                    }
                    return;
                }
                return;
            default:
                AdSlot slot2 = this.slot;
                if (slot2.state == 2) {
                    Log.d("DDLAYER", "slot[" + slot2.slotIndex + "] load timeout");
                    slot2.state = 4;
                    PlatformAd loader2 = slot2.adLoader;
                    if (loader2 != null) {
                        loader2.destroy();
                        slot2.adLoader = null;
                    }
                    // onLoadFailed checks isCurrentSlot itself, so no check is needed here.
                    slot2.layer.onLoadFailed(slot2, -11101);
                    return;
                }
                return;
        }
    }
}
