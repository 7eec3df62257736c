/*
 * Runs a three-slot ad waterfall for one layer. Slot 0 loads the first ad unit of aggregator 0,
 * and each later slot loads an ad unit whose floor is above the previous slot's floor. show()
 * plays the highest loaded slot. Load and show failures, plus SlotTask timers, lead into
 * reconcile(), which reads the three slot states and either chains the next load, retries a slot
 * or calls fullReset. Slots are replaced with new instances rather than reused, so isCurrentSlot
 * can drop callbacks from replaced slots. destroy and fullReset also clear the static LayerState
 * cache and floor chosen by whether layerType is 3.
 */
package com.doodlemobile.helper.layer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ads.AdEventListener;
import app.ads.AdNetwork;
import app.ads.BiListener;
import util.StringBuilderUtils;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.ixvelor.mahjong.MainActivity;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class AdLayer {
    public final String layerId;
    public final int layerType;
    public final AdSessionHandler config;
    public final AdLoaderFactory defaultAd;
    public final MainActivity activity;
    public final Handler mainHandler;
    /**
     * Always three entries, indexed by waterfall position; replaceSlot swaps instances, so the
     * identity of each entry matters to isCurrentSlot.
     */
    public final AdSlot[] slots = new AdSlot[3];
    /**
     * Set by a successful show() and cleared by onShowFailed or destroy; while it is true, show()
     * and reconcile() return at once.
     */
    public boolean showing;
    public boolean shownEarly;
    public AdSlot shownSlot;
    public ShowTimeout showTimeout;
    public AdEventListener listener;
    public final BiListener eventSink;

    public AdLayer(int layerType, AdSessionHandler config, AdLoaderFactory defaultAd, MainActivity activity, BiListener eventSink) {
        this.showing = false;
        this.shownEarly = false;
        // loadSlot reads aggregators by slot index 0..2, so fewer than three would fail there.
        if (config.aggregators.size() < 3) {
            throw new IllegalArgumentException("LayerConfig requires at least 3 aggregators (Ad0/Ad1/Ad2)");
        }
        this.layerType = layerType;
        this.config = config;
        // A null id becomes an empty string for the log and BI event strings.
        this.layerId = config.layerId != null ? config.layerId : "";
        this.defaultAd = defaultAd;
        this.activity = activity;
        this.eventSink = eventSink;
        // Timeouts and HandlerHost runnables are posted here, so they run on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Layer type 3 selects the type-three cache and floor in LayerState; every other type
        // shares the default ones.
        boolean isThird = layerType == 3;
        for (int i = 0; i < 3; i++) {
            this.slots[i] = new AdSlot(i, this, isThird);
        }
        Log.d("DDLAYER", "layerId=" + this.layerId + " created");
    }

    /**
     * Starts the chain only when all three slots are idle; any active slot means a waterfall is
     * already running, so the call is ignored.
     */
    public final void load() {
        for (AdSlot slot : this.slots) {
            if (!slot.isIdle()) {
                Log.d("DDLAYER", "layerId=" + this.layerId + " [load] already active, ignored");
                return;
            }
        }
        Log.d("DDLAYER", "layerId=" + this.layerId + " [load] start");
        loadChained(0);
    }

    public final void show() {
        if (this.showing) {
            Log.d("DDLAYER", "layerId=" + this.layerId + " [show] already showing");
            return;
        }
        // Prefer the highest slot, which holds the highest floor.
        for (int i = 2; i >= 0; i--) {
            AdSlot slot = this.slots[i];
            if (slot.isLoaded()) {
                boolean ok = false;
                // The expiry task is removed before showing so it can't fire and destroy the
                // loader of the ad on screen.
                if (slot.state == 3 && slot.adLoader != null) {
                    SlotTask task = slot.expiryTask;
                    if (task != null) {
                        slot.handler.removeCallbacks(task);
                        slot.expiryTask = null;
                    }
                    ok = slot.adLoader.show();
                }
                if (ok) {
                    this.showing = true;
                    boolean early = false;
                    // Early means a higher slot was still loading (state 2) when a lower one was
                    // shown, e.g. showing slot 0 while slot 1 is in state 2 gives true.
                    for (int j = i + 1; j < this.slots.length; j++) {
                        if (this.slots[j].state == 2) {
                            early = true;
                            break;
                        }
                    }
                    this.shownEarly = early;
                    this.shownSlot = this.slots[i];
                    ShowTimeout timeout = new ShowTimeout(this, this.shownSlot);
                    this.showTimeout = timeout;
                    // showTimeoutSeconds is turned into milliseconds, e.g. 30 gives 30000; the
                    // task is kept in showTimeout so cancelTimeout can remove it.
                    this.mainHandler.postDelayed(timeout, (long) this.config.showTimeoutSeconds * 1000L);
                    Log.d("DDLAYER", "layerId=" + this.layerId + " [show] slot[" + i + "] floor=" + this.slots[i].floor + " isEarly=" + this.shownEarly);
                    return;
                }
            }
        }
        Log.d("DDLAYER", "layerId=" + this.layerId + " [show] no available slot");
    }

    public final void destroy() {
        Log.d("DDLAYER", "layerId=" + this.layerId + " [destroy]");
        cancelTimeout();
        // A null token removes every pending runnable on this handler, including HandlerHost posts
        // from fullReset and loadSlot.
        this.mainHandler.removeCallbacksAndMessages(null);
        for (AdSlot slot : this.slots) {
            slot.reset();
        }
        boolean isThird = this.layerType == 3;
        ConcurrentHashMap cache = isThird ? LayerState.typeThreeCache : LayerState.defaultCache;
        cache.clear();
        if (isThird) {
            LayerState.typeThreeFloor = -1.0;
        } else {
            LayerState.defaultFloor = -1.0;
        }
        this.showing = false;
        this.shownSlot = null;
    }

    /**
     * The reference floor is the previous slot's floor, and 0.0 for slot 0; e.g. slots[0].floor
     * 1.5 makes loadChained(1) call loadSlot(1, 1.5).
     */
    public final void loadChained(int ordinal) {
        loadSlot(ordinal, ordinal > 0 ? this.slots[ordinal - 1].floor : 0.0d);
    }

    public final void loadSlot(int slotIndex, double refFloor) {
        // Precondition: slotIndex is 0..2; each slot uses the aggregator at its own index.
        SlotConfig aggregator = this.config.aggregators.get(slotIndex);
        AdSlot[] slots = this.slots;
        ArrayList fallbacks = this.config.fallbacks;
        String layerIdLocal = this.layerId;
        // Slot 0 ignores refFloor and always takes the first ad unit.
        if (slotIndex == 0) {
            AdUnit unit = aggregator.adUnits.get(0);
            Log.d("DDLAYER", "layerId=" + layerIdLocal + " [loadSlot0] adUnitId=" + unit.adUnitId);
            AdSlot slot = replaceSlot(0);
            slots[0] = slot;
            slot.load(aggregator, unit, fallbacks, resolveAd(aggregator, unit));
            return;
        } else {
            // First ad unit above the reference floor, or the last one if none is higher.
            AdUnit chosen = aggregator.adUnits.get(aggregator.adUnits.size() - 1);
            Iterator iterator = aggregator.adUnits.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                AdUnit unit = (AdUnit) iterator.next();
                // The comparison is strict: with floors 1.0, 2.0, 4.0 and refFloor 2.0 it picks
                // 4.0; with refFloor 5.0 nothing is higher and the last unit, 4.0, is kept.
                if (unit.floor > refFloor) {
                    chosen = unit;
                    break;
                }
            }
            // Slot 2 loads unless slot 1 is active with the same ad unit id; in that case slot 2
            // is set to state 4 without loading, and HandlerHost code 1 is posted so it runs after
            // this call returns.
            if (slotIndex != 2 || slots[1].isIdle() || !chosen.adUnitId.equals(slots[1].adUnitId)) {
                Log.d("DDLAYER", "layerId=" + layerIdLocal + " [loadSlot" + slotIndex + "] floor=" + chosen.floor + " refFloor=" + refFloor);
                AdSlot slot = replaceSlot(slotIndex);
                slots[slotIndex] = slot;
                slot.load(aggregator, chosen, fallbacks, resolveAd(aggregator, chosen));
                return;
            }
            Log.d("DDLAYER", "layerId=" + layerIdLocal + " [loadSlot2] adUnitId=" + chosen.adUnitId + " same as s1, mark FAILED");
            AdSlot slot = replaceSlot(2);
            slots[2] = slot;
            slot.state = 4;
            mainHandler.post(new HandlerHost(this, 1));
        }
    }

    /**
     * Resets the old slot but does not store the new one; callers must put it into slots, or
     * isCurrentSlot keeps matching the old instance.
     */
    public final AdSlot replaceSlot(int index) {
        AdSlot old = this.slots[index];
        if (old != null) {
            old.reset();
        }
        return new AdSlot(index, this, this.layerType == 3);
    }

    /**
     * A "MOCK" platform gets a new EventLogger per unit; without mockConfig it loads after 500 ms,
     * shows after 0 ms and show success is false. Otherwise the shared defaultAd is returned.
     */
    public final AdLoaderFactory resolveAd(SlotConfig cfg, AdUnit unit) {
        if ("MOCK".equals(cfg.platform)) {
            MainActivity act = this.activity != null ? this.activity : null;
            BooleanPref bp = this.config.mockConfig;
            // Seconds become milliseconds, e.g. loadDelaySeconds 2 gives 2000.
            long loadDelay = bp != null ? (long) bp.loadDelaySeconds * 1000 : 500;
            long showDelay = bp != null ? (long) bp.showDelaySeconds * 1000 : 0;
            boolean showSuccess = bp != null && bp.adUnitIds.contains(unit.adUnitId);
            return new EventLogger(unit.floor, loadDelay, showDelay, showSuccess, act);
        }
        return this.defaultAd;
    }

    // Decides the next load once no slot is loading and nothing is showing.
    public final void reconcile() {
        AdSlot[] s = this.slots;
        for (AdSlot slot : s) {
            // Waits while any slot is in state 2 or an ad is showing; later callbacks such as
            // onLoadFailed call reconcile again.
            if (slot.state == 2) return;
        }
        if (this.showing) return;

        AdSlot s0 = s[0], s1 = s[1], s2 = s[2];
        Log.d("DDLAYER", "layerId=" + this.layerId + " [reconcile] s0=" + StringBuilderUtils.stateName(s0.state) + " s1=" + StringBuilderUtils.stateName(s1.state) + " s2=" + StringBuilderUtils.stateName(s2.state));

        // With slot 2 idle the check walks down. If slot 1 is loaded, slot 2 loads; if it is in
        // state 5, slot 1 reloads; if it is in state 4, a full reset happens unless slot 0 is
        // loaded. If only slot 0 is active, the same rules apply one level lower. If all slots are
        // idle, slot 0 loads.
        if (s2.isIdle()) {
            if (!s1.isIdle()) {
                if (s1.isLoaded()) loadChained(2);
                else if (s1.state == 5) loadChained(1);
                else if (s1.state == 4) {
                    if (!s[0].isLoaded()) fullReset();
                }
                return;
            }
            if (!s0.isIdle()) {
                if (s0.isLoaded()) loadChained(1);
                else if (s0.state == 5 || s0.state == 4) fullReset();
                return;
            }
            loadChained(0);
            return;
        }

        if (s2.isLoaded()) return;
        // Reloads slot 2 with its own floor as reference, which picks the next higher ad unit or
        // the last one.
        if (s2.state == 5) { loadSlot(2, s2.floor); return; }

        if (!s1.isIdle()) {
            if (s1.isLoaded()) return;
            // Slot 2 is discarded and slot 1 reloads from slot 0's floor.
            if (s1.state == 5) {
                AdSlot slot = replaceSlot(2);
                s[2] = slot;
                loadChained(1);
                return;
            }
            if (s1.state == 4) {
                if (!s[0].isLoaded()) fullReset();
                return;
            }
        }

        // Every remaining case resets, unless slot 0 is loaded and can still be shown.
        if (!s[0].isLoaded()) fullReset();
    }

    /**
     * Replaces all three slots and clears the shared cache and floor for this type, but leaves
     * showing unchanged; HandlerHost code 0 is posted after a 1000 ms delay.
     */
    public final void fullReset() {
        Log.d("DDLAYER", "layerId=" + this.layerId + " [fullReset]");
        for (int i = 0; i < 3; i++) {
            AdSlot slot = replaceSlot(i);
            this.slots[i] = slot;
        }
        boolean isThird = this.layerType == 3;
        ConcurrentHashMap cache = isThird ? LayerState.typeThreeCache : LayerState.defaultCache;
        cache.clear();
        if (isThird) {
            LayerState.typeThreeFloor = -1.0;
        } else {
            LayerState.defaultFloor = -1.0;
        }
        this.mainHandler.postDelayed(new HandlerHost(this, 0), 1000L);
    }

    /**
     * adsType is always Admob here and is only used in the log line.
     */
    public final void onShowFailed(AdSlot slot, int code) {
        AdNetwork adsType = AdNetwork.Admob;
        // Callbacks from a slot that has been replaced are ignored.
        if (!isCurrentSlot(slot)) return;
        Log.d("DDLAYER", "layerId=" + this.layerId + " [slotFailedToDisplay] slot[" + slot.slotIndex + "] adsType=" + adsType + " floor=" + slot.floor + " code=" + code);
        cancelTimeout();
        this.showing = false;
        this.shownSlot = null;
        // The listener is only checked for null; the event goes to DoodleBI, not to the listener.
        if (this.listener != null) {
            String aggregatorId = slot.aggregatorId;
            String adPlatform = slot.adPlatform;
            String adUnitId = slot.adUnitId;
            boolean adShowEarly = this.shownEarly;
            Log.d("layer event", "onAdShowFailed: layerId=" + this.layerId + " aggregatorId=" + aggregatorId + " adPlatform=" + adPlatform + " adUnitId=" + adUnitId + " errorCode=" + code + " adShowEarly=" + adShowEarly);
            HashMap<String, Object> params = new HashMap<>();
            params.put("mab_id", this.layerId);
            params.put("aggregator_id", aggregatorId);
            params.put("ad_platform", adPlatform);
            params.put("ad_unit_id", adUnitId);
            params.put("error_code", code);
            params.put("ad_show_early", adShowEarly);
            DoodleBI.getInstance().logEvent("layer_ad_show_failed", params);
        }
        // The failed slot gets a new instance at its index before reconcile looks at the states.
        AdSlot replacement = replaceSlot(slot.slotIndex);
        this.slots[slot.slotIndex] = replacement;
        reconcile();
    }

    /**
     * Unlike onShowFailed, the slot is not replaced; it keeps the state its caller set, e.g. 4
     * from SlotTask, and reconcile decides what to do.
     */
    public final void onLoadFailed(AdSlot slot, int code) {
        if (!isCurrentSlot(slot)) return;
        Log.d("DDLAYER", "layerId=" + this.layerId + " [slotLoadFailed] slot[" + slot.slotIndex + "] code=" + code);
        if (this.listener != null) {
            String aggregatorId = slot.aggregatorId;
            String adPlatform = slot.adPlatform;
            String adUnitId = slot.adUnitId;
            double ecpm = slot.floorEcpm;
            Log.d("layer event", "onAdLoadFailed: layerId=" + this.layerId + " aggregatorId=" + aggregatorId + " adPlatform=" + adPlatform + " adUnitId=" + adUnitId + " floorEcpm=" + ecpm + " errorCode=" + code);
            HashMap<String, Object> params = new HashMap<>();
            params.put("mab_id", this.layerId);
            params.put("aggregator_id", aggregatorId);
            params.put("ad_platform", adPlatform);
            params.put("ad_unit_id", adUnitId);
            params.put("floor_ecpm", ecpm);
            params.put("error_code", code);
            DoodleBI.getInstance().logEvent("layer_ad_load_failed", params);
        }
        reconcile();
    }

    public final boolean isCurrentSlot(AdSlot slot) {
        // Identity check against the array entry, so replaced instances never match.
        return slot == this.slots[slot.slotIndex];
    }

    /**
     * Safe to call repeatedly; it does nothing when no timeout is pending.
     */
    public final void cancelTimeout() {
        ShowTimeout task = this.showTimeout;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
            this.showTimeout = null;
        }
    }
}
