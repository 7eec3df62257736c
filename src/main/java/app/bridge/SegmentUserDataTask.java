/*
 * Background task that turns an ISAdQualitySegment into a JSON object and passes it to the
 * environment's event tracker. It first reads the enabled flag under the environment's lock, and
 * if the flag is off it logs an error and stops. It also does nothing when no OMID bridge is set.
 * Optional segment fields are added only when they hold a value, on top of the segment's custom
 * data.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentUserDataTask extends ThreadedTask {
    public final Environment holder;
    public final ISAdQualitySegment segment;

    public SegmentUserDataTask(Environment environment, ISAdQualitySegment iSAdQualitySegment) {
        this.holder = environment;
        this.segment = iSAdQualitySegment;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        boolean z;
        Environment environment = this.holder;
        // The flag is read while holding the environment's monitor, so a value written under the
        // same lock by another thread is seen.
        synchronized (environment) {
            z = environment.enabled;
        }
        if (!z) {
            AdLog.logErrorAlways(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return;
        }
        OmidBridge omidBridge = this.holder.omidBridge;
        if (omidBridge != null) {
            ISAdQualitySegment iSAdQualitySegment = this.segment;
            EventTracker eventTracker = (EventTracker) omidBridge.target;
            String decrypt = StringFog.decrypt("", "");
            // The custom data map seeds the object, so a set field whose key matches a custom
            // entry replaces that entry.
            JSONObject jSONObject = new JSONObject(iSAdQualitySegment.getCustomData());
            try {
                if (!TextUtils.isEmpty(iSAdQualitySegment.getName())) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getName());
                }
                // -1 marks an unset age or level, -1.0 an unset purchase total and 0 an unset
                // creation date. Null or empty strings and a null paying flag are also skipped.
                if (iSAdQualitySegment.getAge() != -1) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getAge());
                }
                if (!TextUtils.isEmpty(iSAdQualitySegment.getGender())) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getGender());
                }
                if (iSAdQualitySegment.getLevel() != -1) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getLevel());
                }
                if (iSAdQualitySegment.getIsPaying() != null) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getIsPaying().get());
                }
                if (iSAdQualitySegment.getInAppPurchasesTotal() != -1.0d) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getInAppPurchasesTotal());
                }
                if (iSAdQualitySegment.getUserCreationDate() != 0) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getUserCreationDate());
                }
            } catch (JSONException unused) {
            }
            // If a JSONException stops the puts partway, the fields already added stay in the
            // object and the event is still tracked.
            eventTracker.track(decrypt, jSONObject, null, null);
        }
    }
}
