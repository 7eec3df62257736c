/*
 * Receives activity show and hide callbacks and hands them to the thread pool as tasks, and drains
 * a batch of encoded payloads for the shared event tracker. processQueue orders the payloads
 * through a priority queue of wrappers. Payloads whose rule matches the tracker's app id go to a
 * background dispatcher. The rest get an id if they lack one and are sent together as one batch.
 * The tracker's sending state is cleared when nothing is left to send and when any step throws.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.PriorityQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityLifecycleListener implements ActivityVisibilityCallbacks {
    public final EventTracker manager;

    public ActivityLifecycleListener(EventTracker manager) {
        this.manager = manager;
    }

    /**
     * Stores the activity's class name under a single key. A JSON failure is logged, and the
     * object is returned as built so far, so the result is never null.
     */
    public static JSONObject buildActivityJson(ActivityLifecycleListener listener, Activity activity) {
        listener.getClass();
        JSONObject json = new JSONObject();

        try {
            json.put(StringFog.decrypt("", ""), activity.getClass().getName());
            return json;
        } catch (JSONException e) {
            AdLog.logErrorTagged(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return json;
        }
    }

    @Override
    public void onHide(Activity activity) {
        ActivityHideTask task = new ActivityHideTask(this, activity);
        ThreadPool.execute(task);
    }

    @Override
    public void onShow(Activity activity) {
        ActivityTask2 task = new ActivityTask2(this, activity);
        ThreadPool.execute(task);
    }

    /**
     * An empty list ends the run at once and clears the tracker's sending state.
     */
    public void processQueue(ArrayList payloads) {
        try {
            if (payloads.isEmpty()) {
                EventTracker.clearSending(this.manager);
                return;
            }

            // The wrappers come out of the queue in their natural ordering, so payloads are
            // handled in that order rather than in list order.
            PriorityQueue queue = new PriorityQueue<>();
            for (EncodedPayload payload : (ArrayList<EncodedPayload>) payloads) {
                queue.add(new JsonItemWrapper(payload));
            }

            ArrayList pending = new ArrayList<>();
            for (JsonItemWrapper item = (JsonItemWrapper)queue.poll(); item != null; item = (JsonItemWrapper)queue.poll()) {
                EventTracker tracker = this.manager;
                tracker.getClass();
                AppConfig config = SharedStateHolder.getInstance();
                JSONObject json;
                // The wrapper is locked only while its JSON reference is fetched; the reads below
                // run without the lock.
                synchronized (item) {
                    json = item.holder.json;
                }

                // The rule is looked up by this key in the shared config's rule map; a payload
                // with no rule, or whose rule does not match the app id, joins the pending batch.
                String ruleKey = json.optString(StringFog.decrypt("", ""));
                String appId = tracker.appId;
                ParsedRule rule;
                if (ruleKey != null) {
                    rule = (ParsedRule)config.getRules().get(ruleKey);
                } else {
                    config.getClass();
                    rule = null;
                }

                // Matching payloads are posted to the dispatcher on the background handler and are
                // left out of the batch.
                if (rule != null && rule.matches(appId)) {
                    ScheduledAction dispatcher = this.manager.dispatcher;
                    EncodedPayload payload = item.holder;
                    dispatcher.getClass();
                    TaggedHolder.getBackgroundHandler().post(new UrlAppendTask(dispatcher, payload));
                } else {
                    // Only wrappers without a string value get a fresh id from the transport's id
                    // provider, so an id that is already set is kept.
                    if (TextUtils.isEmpty(item.getStringValue())) {
                        item.setString(this.manager.transport.idProvider.nextId());
                    }

                    pending.add(item);
                }
            }

            // The sending state is cleared here only when every payload went to the dispatcher
            // instead of the batch.
            if (!pending.isEmpty()) {
                EventTracker.sendEvents(this.manager, pending, new OmidBridge(this, 10));
                return;
            }
            EventTracker.clearSending(this.manager);
        } catch (Exception e) {
            EventTracker.clearSending(this.manager);
        }
    }
}
