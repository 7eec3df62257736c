package com.doodlemobile.helper.layer;

import java.util.concurrent.ConcurrentHashMap;

// Shared per layer type; cleared when a layer is destroyed or fully reset.
public abstract class LayerState {
    public static final ConcurrentHashMap typeThreeCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap defaultCache = new ConcurrentHashMap();
    /**
     * -1.0 is the value that AdLayer's destroy and fullReset write back.
     */
    public static volatile double typeThreeFloor = -1.0d;
    public static volatile double defaultFloor = -1.0d;
}
