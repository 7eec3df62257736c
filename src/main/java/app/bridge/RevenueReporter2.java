/*
 * Background task that turns one custom mediation revenue record into JSON through
 * RevenueReporter, sends it as a single-element list via the reporter's config, and then sets the
 * reporter's enabled flag.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Collections;

public final class RevenueReporter2 extends ThreadedTask {
    public final RevenueReporter reporter;
    public final ISAdQualityCustomMediationRevenue revenueData;

    public RevenueReporter2(RevenueReporter reporter, ISAdQualityCustomMediationRevenue revenueData) {
        this.reporter = reporter;
        this.revenueData = revenueData;
    }

    @Override
    public final void runTask() {
        RevenueReporter reporter2 = this.reporter;
        reporter2.config.send(StringFog.decrypt("", ""), Collections.singletonList(RevenueReporter.buildRevenueJson(reporter2, this.revenueData)));
        // The flag is set only after send returns, so a send that throws leaves it unchanged.
        reporter2.enabled = true;
    }
}
