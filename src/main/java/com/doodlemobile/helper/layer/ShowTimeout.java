package com.doodlemobile.helper.layer;

import android.util.Log;

/**
 * Posted when a layer shows a slot: if that slot is still the one showing when it fires, the show
 * is reported failed (-11101).
 */
public final class ShowTimeout implements Runnable {
    public final AdLayer layer;
    public final AdSlot slot;

    public ShowTimeout(AdLayer layer, AdSlot slot) {
        this.layer = layer;
        this.slot = slot;
    }

    @Override
    public void run() {
        if (layer.showing && layer.shownSlot == slot) {
            Log.d("DDLAYER", "layerId=" + layer.layerId + " [showTimeout] fired");
            layer.showTimeout = null;
            layer.onShowFailed(slot, -11101);
        }
    }
}
