package com.doodlemobile.helper.layer;

import android.content.DialogInterface;

/**
 * Forwards a dialog button click to the owning {@link AdSlot} as a hidden ad.
 * The {@code mode} field selects the skip flag passed to {@code onHidden}.
 */
public final class AdSlotDialogClickListener implements DialogInterface.OnClickListener {

    public final AdSlot slot;

    public final int mode;

    /**
     * Creates a listener that forwards button clicks to the given slot.
     *
     * @param slot Slot to notify via {@link AdSlot#onHidden}.
     * @param mode {@code 0} calls {@code onHidden(false)}; any other value
     *             calls {@code onHidden(true)}.
     */
    public AdSlotDialogClickListener(AdSlot slot, int mode) {
        this.mode = mode;
        this.slot = slot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 reports an unskipped close, which lets onHidden grant the reward on a type-3
        // layer; every other mode counts as skipped.
        switch (this.mode) {
            case 0:
                this.slot.onHidden(false);
                return;
            default:
                this.slot.onHidden(true);
                return;
        }
    }
}
