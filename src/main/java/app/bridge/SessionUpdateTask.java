/*
 * Background task that creates or updates the ActivityTracker2 stored in the registry's bySource
 * map under a key built from the JSON. In both branches the tracker gets a fresh TrackingInfo from
 * the JSON, stored in both its trackingInfo and config fields, and a TrackerTask for it is posted
 * to the thread pool. The event forwarder and lifecycle listener are attached last.
 */
package app.bridge;

import java.util.HashMap;

import org.json.JSONObject;

public final class SessionUpdateTask extends ThreadedTask {
    public final WebViewEventForwarder callbacks;
    public final AdLoadState config;
    public final JSONObject json;
    public final ActivityLifecycleListener2 listener;
    public final AdKeyRegistry registry;

    public SessionUpdateTask(AdKeyRegistry adKeyRegistry, JSONObject jSONObject, AdLoadState adLoadState, WebViewEventForwarder webViewEventForwarder, ActivityLifecycleListener2 activityLifecycleListener2) {
        this.registry = adKeyRegistry;
        this.json = jSONObject;
        this.config = adLoadState;
        this.callbacks = webViewEventForwarder;
        this.listener = activityLifecycleListener2;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        JSONObject jSONObject = this.json;
        AdKeyRegistry adKeyRegistry = this.registry;
        String buildKey = AdKeyRegistry.buildKey(adKeyRegistry, jSONObject);
        HashMap hashMap = adKeyRegistry.bySource;
        ActivityTracker2 activityTracker2 = (ActivityTracker2) hashMap.get(buildKey);
        AdLoadState adLoadState = this.config;
        // A new tracker starts with its shown, visible, hidden and refresh flags false, and it is
        // put in the map after its task is posted.
        if (activityTracker2 == null) {
            activityTracker2 = new ActivityTracker2(adLoadState);
            activityTracker2.wasShown = false;
            activityTracker2.visible = false;
            activityTracker2.hidden = false;
            activityTracker2.needsRefresh = false;
            TrackingInfo trackingInfo = new TrackingInfo(jSONObject);
            activityTracker2.trackingInfo = trackingInfo;
            activityTracker2.config = trackingInfo;
            ThreadPool.post(new TrackerTask(activityTracker2));
            hashMap.put(buildKey, activityTracker2);
        } else {
            // An existing tracker keeps its flags; only its load state and tracking info are
            // replaced before a task is posted again.
            activityTracker2.loadState = adLoadState;
            TrackingInfo trackingInfo2 = new TrackingInfo(jSONObject);
            activityTracker2.trackingInfo = trackingInfo2;
            activityTracker2.config = trackingInfo2;
            ThreadPool.post(new TrackerTask(activityTracker2));
        }
        // The callbacks and listener are replaced on every update, for both new and existing
        // trackers.
        activityTracker2.callbacks = this.callbacks;
        activityTracker2.sessionInfo = this.listener;
    }
}
