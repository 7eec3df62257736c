/*
 * Handles a resumed activity for ActivityTracker2: when the activity matches the tracked class, it
 * posts ActivityResumeTask, marks the tracker visible and not hidden, and asks for a refresh when
 * one is due.
 */
package app.bridge;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResumeTask extends ThreadedTask {
    public final ActivityTracker2 tracker;
    public final Activity activity;

    public ResumeTask(ActivityTracker2 at, Activity activity) {
        tracker = at;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        final ActivityTracker2 tracker = this.tracker;
        final Activity activity = this.activity;

        if (ActivityTracker2.matchesActivity(tracker, activity)) {
            ThreadPool.post(new ActivityResumeTask(this));

            tracker.hidden = false;
            tracker.visible = true;
            // A refresh is due on the first resume, or later when needsRefresh is set, and a
            // finishing activity never gets one. Example: resumes with needsRefresh false, true,
            // false refresh with {}, then with {REPEATED: true}, then not at all.
            if ((!tracker.wasShown || tracker.needsRefresh) && !activity.isFinishing()) {
                // The hash code in hex, so 255 becomes "ff".
                String activityId = Integer.toHexString(activity.hashCode());
                if (!tracker.wasShown) {
                    tracker.wasShown = true;
                    tracker.refresh(activityId, new JSONObject(), activity);
                } else {
                    JSONObject jSONObjectKeepAlive = new JSONObject();
                    try {
                        jSONObjectKeepAlive.put(KeyNames.REPEATED, true);
                    } catch (JSONException jSONException) {
                        AdLog.logErrorTagged(ActivityTracker2.logTag,
                                StringFog.decrypt(""
                                        , "") + jSONException.getLocalizedMessage());
                    }
                    tracker.refresh(activityId, jSONObjectKeepAlive, activity);
                }
            }
            // Cleared even when the activity was finishing and no refresh ran.
            tracker.needsRefresh = false;
        }
    }
}
