package com.doodlemobile.helper.layer;

/**
 * One network's ad held by an AdSlot: it loads, shows (true when the show started) and is
 * destroyed; it reports back to its slot.
 */
public interface PlatformAd {
    void load();

    boolean show();

    void destroy();
}
