/*
 * Task that fills an existing EventReport, found by ad id, with values from the session's current
 * configuration, its settings and its best key, and records the forced flag. Because it runs
 * through ActionTask, an exception during the copy is reported and not thrown.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AdStateUpdater extends ActionTask {

    public final AdLoadState adManager;

    public final String adId;

    public final AdSessionManager session;

    public final boolean forced;

    public AdStateUpdater(AdLoadState adManager, String adId, AdSessionManager session, boolean forced) {
        this.adManager = adManager;
        this.adId = adId;
        this.session = session;
        this.forced = forced;
    }

    @Override
    public final void execute2() {
        EventReport eventReport = adManager.findReport(adId);
        // If no report exists for this id, the task does nothing; it never creates one.
        if (eventReport != null) {
            AdInfo2 config = session.configHolder;
            eventReport.key = config.key;
            eventReport.message = config.message;
            eventReport.prefix = config.prefix;
            eventReport.name = session.settings.readName();
            // Either of two specific name values is normalized to EventReport.EMPTY_VALUE.
            if (StringFog.decrypt("", "").equals(eventReport.name) || StringFog.decrypt("", "").equals(eventReport.name)) {
                eventReport.name = EventReport.EMPTY_VALUE;
            }
            // configHolder is read again rather than reusing config, so these two fields come from
            // whatever holder the session has at this point.
            AdInfo2 latestConfig = session.configHolder;
            eventReport.sessionId = latestConfig.sessionId;
            eventReport.suffix = latestConfig.suffix;
            eventReport.detail = session.getBestKey();
            eventReport.enabled = forced;
        }
    }
}
