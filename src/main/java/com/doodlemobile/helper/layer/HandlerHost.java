package com.doodlemobile.helper.layer;

/**
 * A layer's step posted to the main thread: kind 0 starts loading again (after a full reset), any
 * other kind lets the layer decide its next load.
 */
public final class HandlerHost implements Runnable {
    public final AdLayer layer;
    public final int kind;

    public HandlerHost(AdLayer layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            layer.load();
        } else {
            layer.reconcile();
        }
    }
}
