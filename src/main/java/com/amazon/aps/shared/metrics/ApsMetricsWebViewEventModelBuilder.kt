/*
 * Assembles a WebView funnel metrics payload. Each with* setter ignores null, otherwise overwrites
 * one field of the single model the builder holds, and returns the builder for chaining. build()
 * wraps that model in the event and data models, then nests the result in a Tahoe model tagged
 * "funnel" and "wvl".
 */
package com.amazon.aps.shared.metrics

import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.aps.shared.metrics.model.ApsMetricsDataModel
import com.amazon.aps.shared.metrics.model.ApsMetricsEvent
import com.amazon.aps.shared.metrics.model.ApsMetricsTahoeDataModel
import com.amazon.aps.shared.metrics.model.ApsMetricsWebViewModel
import org.json.JSONObject

open class ApsMetricsWebViewEventModelBuilder {
    private val webViewModel = ApsMetricsWebViewModel()

    fun withAdFormat(adFormat: String?): ApsMetricsWebViewEventModelBuilder {
        // A null argument keeps the earlier value, so these setters cannot clear a field.
        adFormat?.let { webViewModel.adFormat = it }
        return this
    }

    fun withSessionId(sessionId: String?): ApsMetricsWebViewEventModelBuilder {
        sessionId?.let { webViewModel.sessionId = it }
        return this
    }

    fun withBidId(bidId: String?): ApsMetricsWebViewEventModelBuilder {
        bidId?.let { webViewModel.bidId = it }
        return this
    }

    fun withEventPayload(payload: JSONObject?): ApsMetricsWebViewEventModelBuilder {
        payload?.let { webViewModel.webViewSessionEventPayload = it }
        return this
    }

    fun withPlacement(placement: JSONObject?): ApsMetricsWebViewEventModelBuilder {
        placement?.let { webViewModel.placement = it }
        return this
    }

    fun build(): JSONObject? {
        return try{
            val jsonObj = ApsMetricsDataModel(
                ApsMetricsEvent(webViewModel)
            ).toJsonObject()

            ApsMetricsTahoeDataModel("funnel", "wvl", jsonObj)
                .toJsonObject()
        } catch (e: RuntimeException) {
            APSAnalytics.logEvent(
                APSEventSeverity.FATAL,
                APSEventType.EXCEPTION,
                "Error building the WebView metrics object from builder",
                e
            )
            null
        }
    }
}
