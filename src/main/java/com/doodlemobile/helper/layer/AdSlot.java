package com.doodlemobile.helper.layer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.Gdx;
import com.doodlemobile.doodle_bi.AdRevenueTracker;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MainActivity;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;

import app.ads.AdNetwork;
import app.ads.BiListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One slot of an ad layer. It loads a single platform ad, tracks its state and
 * reports load, show, revenue and close events to the owning layer and to analytics.
 */
public final class AdSlot {

    /** Idle: no ad assigned. */
    static final int IDLE = 1;

    /** Loading: platform ad created and load called; waiting for a callback or the timeout. */
    static final int LOADING = 2;

    /** Loaded: the ad is ready to be shown. */
    static final int LOADED = 3;

    /** Loading failed. */
    static final int LOAD_FAILED = 4;

    /** The ad was hidden. */
    static final int HIDDEN = 5;

    /** Position of this slot in its layer; used as a log label. */
    public final int slotIndex;

    /** The owning {@link AdLayer}. */
    public final AdLayer layer;

    /**
     * Selects which static cache of {@link LayerState} the slot reads the cached
     * floor value from when the ad has loaded.
     */
    public final boolean bidding;

    /** Main-thread {@link Handler} used for the load-timeout and expiry timers. */
    public final Handler handler;

    /** The underlying platform ad, created in {@link #load} and destroyed in {@link #reset()}. */
    public PlatformAd adLoader;

    /** Configuration of the currently assigned slot. Set in {@link #load}. */
    public SlotConfig config;

    /**
     * Current lifecycle state of this slot. One of {@link #IDLE}, {@link #LOADING},
     * {@link #LOADED}, {@link #LOAD_FAILED}, or {@link #HIDDEN}.
     */
    public int state = IDLE;

    /** Effective ECPM floor, resolved in {@link #onLoaded}. */
    public double floor = 0;

    /** ECPM of the assigned ad unit, as configured. */
    public double floorEcpm = 0;

    /** Ad platform of the assigned slot, taken from {@link SlotConfig#platform}. */
    public String adPlatform;

    /** Ad unit id, taken from {@link AdUnit#adUnitId}. */
    public String adUnitId;

    /** Aggregator id, taken from {@link SlotConfig#aggregatorId}. */
    public String aggregatorId;

    /** Floor list used by {@link #onLoaded} to resolve the effective floor. Set in {@link #load}. */
    public ArrayList floorList;

    /** Load-timeout task scheduled by {@link #load}; cleared when the ad loads, fails, or is reset. */
    public SlotTask timeoutTask;

    /** Task scheduled by {@link #onLoaded} after the configured expiry seconds; cleared on reset. */
    public SlotTask expiryTask;

    /**
     * Creates an idle slot at position {@code slotIndex} inside {@code layer}.
     *
     * @param slotIndex Index of the slot in its layer, used for log labels.
     * @param layer     Owning {@link AdLayer}.
     * @param bidding   {@code true} to read the cached floor from
     *                  {@link LayerState#typeThreeCache}; {@code false} to read
     *                  from {@link LayerState#defaultCache}.
     */
    public AdSlot(int slotIndex, AdLayer layer, boolean bidding) {
        this.slotIndex = slotIndex;
        this.layer = layer;
        this.bidding = bidding;
        // Bound to the main looper, so timeout and expiry tasks run on the UI thread whichever
        // thread built the slot.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Destroys the platform ad, cancels any pending timers, and returns the slot to
     * {@link #IDLE}. Safe to call from any state.
     */
    public final void reset() {
        // Destroy first, then drop both timers, so neither a stale timeout nor an expiry fires
        // against this slot after a later load. Config, ids and floorEcpm are kept; only floor and
        // floorList are cleared.
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (expiryTask != null) {
            handler.removeCallbacks(expiryTask);
            expiryTask = null;
        }
        // Once back at IDLE, late platform callbacks fail the LOADING guard in onLoaded and
        // onLoadFailed and are dropped.
        state = IDLE;
        floor = 0;
        floorList = null;
    }

    public final boolean isIdle() {
        return state == IDLE;
    }

    public final boolean isLoaded() {
        return state == LOADED;
    }

    /**
     * Starts loading a platform ad for the given {@code config}. Transitions
     * the slot to {@link #LOADING}, creates the platform ad via {@code factory},
     * schedules the load-timeout, and issues the load call.
     *
     * <p>If the factory returns {@code null}, the slot immediately transitions to
     * {@link #LOAD_FAILED} and the layer is notified; the load-timeout is not
     * scheduled in this case.
     *
     * @param slotConfig    Slot configuration identifying the aggregator and platform.
     * @param adUnit        Ad unit with its id and ECPM.
     * @param clientFloors  Floor list used by {@link #onLoaded} to pick the
     *                      effective floor.
     * @param factory       Creates the platform-specific {@link PlatformAd}.
     */
    public final void load(SlotConfig slotConfig, AdUnit adUnit, ArrayList clientFloors, AdLoaderFactory factory) {
        // Fields and the LOADING state are set before the factory runs, because the factory
        // receives this slot and platform code may hold it from then on.
        this.config = slotConfig;
        this.aggregatorId = slotConfig.aggregatorId;
        this.adPlatform = slotConfig.platform;
        this.adUnitId = adUnit.adUnitId;
        this.floorEcpm = adUnit.ecpm;
        this.floorList = clientFloors;
        this.state = LOADING;

        adLoader = factory.createAd(this.adPlatform, this.adUnitId, this);
        int index = slotIndex;

        // A null platform ad fails at once with no timer posted, so there is no task to cancel
        // here.
        if (this.adLoader == null) {
            Log.d("DDLAYER", "slot[" + index + "] factory returned null for platform=" + this.adPlatform);
            state = LOAD_FAILED;
            layer.onLoadFailed(this, -11102);
            return;
        }

        // Default 60s when the config has no timeout.
        double timeoutSeconds = config.timeoutSeconds != null ? config.timeoutSeconds : 60.0;

        // Schedule the load-timeout before issuing the load call.
        timeoutTask = new SlotTask(this, 1);
        // Truncated to whole milliseconds: 60 s gives 60000 ms and 2.5 s gives 2500 ms. Posting
        // before load() means a callback that arrives synchronously inside load() still finds
        // timeoutTask and cancels it.
        handler.postDelayed(timeoutTask, (long) (timeoutSeconds * 1000.0));

        Log.d("DDLAYER", "slot[" + index + "] load adUnitId=" + this.adUnitId + " floor=" + floorEcpm + " timeout=" + timeoutSeconds + "s");
        adLoader.load();
    }

    /**
     * Reports that the ad was put on screen. Cancels the layer's watchdog and,
     * when the layer has a listener, logs the show to analytics.
     */
    public final void reportShowSuccess() {
        AdNetwork adsType = AdNetwork.Admob;
        AdLayer owner = layer;
        // Events from a slot that is no longer the layer's current one are dropped without any
        // logging.
        if (!owner.isCurrentSlot(this)) return;

        String layerId = owner.layerId;
        Log.d("DDLAYER", "layerId=" + layerId + " [slotDisplayed] slot[" + slotIndex + "] adsType=" + adsType + " floor=" + floor);

        // The show counts as success, so the layer's watchdog is cancelled before analytics run.
        owner.cancelTimeout();
        if (owner.listener != null) {
            String aggId = aggregatorId;
            String plat = adPlatform;
            String unitId = adUnitId;
            double slotFloor = floor;
            double floorEcpmVal = floorEcpm;
            boolean shownEarlyFlag = owner.shownEarly;

            Log.d("layer event", "onAdShowSuccess: layerId=" + layerId + " aggregatorId=" + aggId + " adPlatform=" + plat + " adUnitId=" + unitId + " ecpm=" + slotFloor + " floorEcpm=" + floorEcpmVal + " adShowEarly=" + shownEarlyFlag);

            HashMap<String, Object> params = new HashMap<>();
            params.put("mab_id", layerId);
            params.put("aggregator_id", aggId);
            params.put("ad_platform", plat);
            params.put("ad_unit_id", unitId);
            params.put("ecpm", slotFloor);
            params.put("floor_ecpm", floorEcpmVal);
            params.put("ad_show_early", shownEarlyFlag);
            DoodleBI.getInstance().logEvent("layer_ad_show_success", params);
        }
    }

    /**
     * Called when the platform ad failed to display. Logs the failure code and
     * forwards it to {@link AdLayer#onShowFailed}.
     */
    public final void reportDisplayFailed(int code) {
        int index = slotIndex;
        Log.d("DDLAYER", "slot[" + index + "] failedToDisplay code=" + code);
        layer.onShowFailed(this, code);
    }

    /**
     * Signals that the ad was hidden. Transitions to {@link #HIDDEN}; if this is
     * the layer's current slot, updates the layer, records rewarded video
     * completion, logs the close to analytics and lets the layer reconcile.
     */
    public final void onHidden(boolean skipped) {
        AdNetwork adsType = AdNetwork.Admob;
        // HIDDEN is set before the current-slot check, so even a stale slot leaves LOADED and
        // stops answering true to isLoaded.
        state = HIDDEN;
        int index = slotIndex;
        Log.d("DDLAYER", "slot[" + index + "] hidden skipped=" + skipped);

        AdLayer owner = layer;
        if (!owner.isCurrentSlot(this)) return;

        String layerId = owner.layerId;
        Log.d("DDLAYER", "layerId=" + layerId + " [slotHidden] slot[" + index + "] adsType=" + adsType + " floor=" + floor + " skipped=" + skipped);

        owner.cancelTimeout();
        // Layer show flags are cleared before the reward and before reconcile, so reconcile sees
        // the layer as not showing.
        owner.showing = false;
        owner.shownSlot = null;
        int layerType = owner.layerType;
        Context act = owner.activity;
        // Only layer type 3 grants a reward, and only for an unskipped close while an activity and
        // a screen exist. The counter is incremented and flushed to prefs before the screen is
        // told.
        if (layerType == 3) {
            if (!skipped && act != null && MyGame.currentScreen != null) {
                final Data gs = Data.instance;
                gs.addAdsNum();
                // Attribution events go out only in the first three days since first login and
                // only for a really new player. Names cap at ten: ads_num 4 gives video_open_4,
                // 11 gives video_open_10+.
                if (gs.dateInterval(new Date(gs.getFirstPlayTime()), new Date(gs.login_time)) < 3 && gs.isReallyNew) {
                    String eventName = "video_open_" + (gs.getAdsNum() > 10 ? "10+" : Integer.valueOf(gs.getAdsNum()));
                    AppsFlyerLib.getInstance().logEvent(act.getApplicationContext(), eventName, new HashMap());
                    PlatformManager.instance.firebaseLog(eventName);
                    Gdx.app.log("firebase", eventName);
                }
                // The screen is told on the game thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        MyGame.currentScreen.videoCallBack();
                    }
                });
            }
        } else if (act != null) {
            System.out.println("showwwwwwwwwwwwwwwwwwwwwww");
        }

        if (owner.listener != null) {
            String aggId = aggregatorId;
            String plat = adPlatform;
            String unitId = adUnitId;
            double slotFloor = floor;
            double floorEcpmVal = floorEcpm;
            boolean shownEarlyFlag = owner.shownEarly;

            Log.d("layer event", "onAdClose: layerId=" + layerId + " aggregatorId=" + aggId + " adPlatform=" + plat + " adUnitId=" + unitId + " adSkipped=" + skipped + " ecpm=" + slotFloor + " floorEcpm=" + floorEcpmVal + " adShowEarly=" + shownEarlyFlag);

            HashMap<String, Object> params = new HashMap<>();
            params.put("mab_id", layerId);
            params.put("aggregator_id", aggId);
            params.put("ad_platform", plat);
            params.put("ad_unit_id", unitId);
            params.put("ad_skipped", Boolean.valueOf(skipped));
            params.put("ecpm", slotFloor);
            params.put("floor_ecpm", floorEcpmVal);
            params.put("ad_show_early", shownEarlyFlag);
            DoodleBI.getInstance().logEvent("layer_ad_close", params);
        }

        // Reconcile runs last, after state, flags and analytics are settled.
        owner.reconcile();
    }

    /**
     * Platform callback: the ad failed to load. Cancels the timeout timer,
     * transitions to {@link #LOAD_FAILED}, and forwards to
     * {@link AdLayer#onLoadFailed}. Ignored if the slot is no longer in
     * {@link #LOADING}.
     */
    public final void onLoadFailed(int code) {
        // Ignores late or duplicate callbacks, such as one arriving after the timeout fired or
        // after reset.
        if (state != LOADING) return;

        // Cancel the timeout — the load has ended.
        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;

        state = LOAD_FAILED;
        Log.d("DDLAYER", "slot[" + slotIndex + "] load failed code=" + code);
        layer.onLoadFailed(this, code);
    }

    /**
     * Platform callback: the ad loaded successfully. Cancels the timeout,
     * resolves the effective floor from the cached floor value and the floor
     * list, schedules the expiry timer, and lets the layer reconcile if this is
     * its current slot.
     */
    public final void onLoaded() {
        if (state != LOADING) return;

        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;

        state = LOADED;

        // Take the cached floor for this ad unit and remove it from the cache.
        boolean isBidding = bidding;
        String unitId = this.adUnitId;
        ArrayList dataList = floorList;

        // remove() consumes the entry, so a cached floor applies to one load only.
        Double cachedFloor = (Double) (isBidding ? LayerState.typeThreeCache : LayerState.defaultCache).remove(unitId);

        // Falls back to a single shared floor. -1 marks it unset, and it is consumed in the same
        // way, so any negative stored value counts as absent.
        if (cachedFloor == null) {
            if (isBidding) {
                double typeThreeFloor = LayerState.typeThreeFloor;
                LayerState.typeThreeFloor = -1.0;
                cachedFloor = typeThreeFloor >= 0 ? typeThreeFloor : null;
            } else {
                double defFloor = LayerState.defaultFloor;
                LayerState.defaultFloor = -1.0;
                cachedFloor = defFloor >= 0 ? defFloor : null;
            }
        }

        double resolvedFloor = 0.0;
        // Example with the list [1.0, 2.0, 5.0]: a cached 3.0 gives 2.0 and a cached 0.5 gives
        // 1.0. Without a cached floor the last entry, 5.0, is used; an empty list leaves 0.
        if (cachedFloor != null && !dataList.isEmpty()) {
            // Take the last listed floor below the cached value, or the first floor if none is below it.
            resolvedFloor = (Double) dataList.get(0);
            Iterator iter = dataList.iterator();
            while (iter.hasNext()) {
                double serverFloor = (Double) iter.next();
                if (serverFloor < cachedFloor) {
                    resolvedFloor = serverFloor;
                }
            }
        } else if (!dataList.isEmpty()) {
            resolvedFloor = (double) ((Double) dataList.get(dataList.size() - 1));
        }

        double finalFloor = resolvedFloor;
        floor = finalFloor;

        expiryTask = new SlotTask(this, 0);
        // Expiry is posted even when this slot is not current; 1800 s, for example, posts at
        // 1800000 ms.
        handler.postDelayed(expiryTask, (long) (config.expireSeconds * 1000.0));

        Log.d("DDLAYER", "slot[" + slotIndex + "] loaded floor=" + finalFloor);

        AdLayer owner = layer;
        // A non-current slot stays LOADED with its floor and expiry timer but sends no event and
        // triggers no reconcile.
        if (!owner.isCurrentSlot(this)) return;

        String layerId = owner.layerId;
        Log.d("DDLAYER", "layerId=" + layerId + " [slotLoaded] slot[" + slotIndex + "] floor=" + finalFloor);

        if (owner.listener != null) {
            String aggId = aggregatorId;
            double ecpm = floor;
            double floorEcpmVal = floorEcpm;
            String plat = adPlatform;

            Log.d("layer event", "onAdLoadSuccess: layerId=" + layerId + " aggregatorId=" + aggId + " adPlatform=" + plat + " adUnitId=" + unitId + " ecpm=" + ecpm + " floorEcpm=" + floorEcpmVal);

            HashMap<String, Object> params = new HashMap<>();
            params.put("mab_id", layerId);
            params.put("aggregator_id", aggId);
            params.put("ad_platform", plat);
            params.put("ad_unit_id", unitId);
            params.put("ecpm", ecpm);
            params.put("floor_ecpm", floorEcpmVal);
            DoodleBI.getInstance().logEvent("layer_ad_load_success", params);
        }

        owner.reconcile();
    }

    /**
     * Platform callback: paid-impression revenue report from the ad network.
     * Only reported to analytics when this slot is the layer's current slot.
     *
     * <p>The revenue is multiplied by 1000 to report it as ECPM.
     */
    public final void reportRevenuePaid(String adId, double revenueUsdPerMille, String networkName) {
        AdNetwork adsType = AdNetwork.Admob;
        AdLayer owner = layer;
        if (!owner.isCurrentSlot(this)) return;

        String layerId = owner.layerId;
        int index = slotIndex;
        String adsTypeStr = String.valueOf(adsType);
        double slotFloor = floor;
        // A revenue of 0.002 is logged as ecpm 2.0, while ecpi below carries the raw 0.002.
        double usdRevenue = revenueUsdPerMille * 1000.0;

        Log.d("DDLAYER", "layerId=" + layerId + " [slotRevenuePaid] slot[" + index + "] adsType=" + adsTypeStr + " floor=" + slotFloor + " ecpm=" + usdRevenue + " adId=" + adId + " network=" + networkName);

        int layerType = owner.layerType;
        BiListener biListener = owner.eventSink;

        if (layerType == 3) {
            MainActivity act = owner.activity;
            if (act != null) {
                HashMap<String, Object> params = new HashMap<>();
                Data gs = Data.instance;
                // install_days caps at 61, so loginDays 90 is sent as 61.
                params.put("install_days", Integer.valueOf(Math.min(61, gs.login_days)));
                params.put("ecpi", Float.valueOf((float) revenueUsdPerMille));
                // A video type outside 0-3 leaves ad_point out of the event.
                switch (PlatformManager.video_type) {
                    case 0:
                        params.put("ad_point", "shuffle");
                        break;
                    case 1:
                        params.put("ad_point", "hint");
                        break;
                    case 2:
                        params.put("ad_point", "bomb");
                        break;
                    case 3:
                        params.put("ad_point", "daily");
                        break;
                }
                params.put("level_id", gs.getNextLevel());
                DoodleBI.getInstance().logEvent("ad_video", params);
            }
            if (biListener != null) {
                // eventSink must be an AdRevenueTracker or the cast throws ClassCastException. The
                // first argument is true only on this type-3 path.
                AdRevenueTracker tracker = (AdRevenueTracker) biListener;
                tracker.recordAdShow(true, tracker.adTag, (float) revenueUsdPerMille, false, adId, "");
            }
        } else {
            MainActivity act = owner.activity;
            if (act != null) {
                HashMap<String, Object> params = new HashMap<>();
                Data gs = Data.instance;
                params.put("install_days", Integer.valueOf(Math.min(61, gs.login_days)));
                params.put("ecpi", Float.valueOf((float) revenueUsdPerMille));
                // An ad point outside 0-2 leaves ad_point out of the event.
                switch (PlatformManager.type) {
                    case 0:
                        params.put("ad_point", "gameStart");
                        break;
                    case 1:
                        params.put("ad_point", "reStart");
                        break;
                    case 2:
                        params.put("ad_point", "gameFinish");
                        break;
                }
                params.put("level_id", gs.getNextLevel());
                DoodleBI.getInstance().logEvent("ad_show", params);
            }
            if (biListener != null) {
                AdRevenueTracker tracker2 = (AdRevenueTracker) biListener;
                tracker2.recordAdShow(false, tracker2.adTag, (float) revenueUsdPerMille, false, adId, "");
            }
        }

        if (owner.listener != null) {
            String aggId = aggregatorId;
            String plat = adPlatform;
            String unitId = adUnitId;
            boolean shownEarlyFlag = owner.shownEarly;

            Log.d("layer event", "onAdPaid: layerId=" + layerId + " aggregatorId=" + aggId + " adPlatform=" + plat + " adUnitId=" + unitId + " ecpm=" + usdRevenue + " floorEcpm=" + slotFloor + " adShowEarly=" + shownEarlyFlag);

            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("mab_id", layerId);
            params2.put("aggregator_id", aggId);
            params2.put("ad_platform", plat);
            params2.put("ad_unit_id", unitId);
            params2.put("ecpm", usdRevenue);
            // Here floor_ecpm carries the resolved floor, whereas the other layer events send
            // floorEcpm.
            params2.put("floor_ecpm", slotFloor);
            params2.put("ad_show_early", shownEarlyFlag);
            DoodleBI.getInstance().logEvent("layer_ad_paid", params2);
        }
    }

    /**
     * Platform callback: the ad content is now visible. No-op if this slot is
     * not the layer's current slot.
     */
    public final void onShowed() {
        AdNetwork adsType = AdNetwork.Admob;
        AdLayer owner = layer;
        if (!owner.isCurrentSlot(this)) return;

        String layerId = owner.layerId;
        Log.d("DDLAYER", "layerId=" + layerId + " [slotShowed] slot[" + slotIndex + "] adsType=" + adsType + " floor=" + floor);
    }
}
