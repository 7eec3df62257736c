/*
 * Turns the external user IDs from an injected source into a map with one "user" entry, whose
 * ext.eids array lists each non-null ID whose source is not blocked. build reads the IDs, filters
 * each through isBlocked, wraps what remains and records how many were forwarded. isBlocked
 * re-reads the raw block list on every call.
 */
package com.amazon.device.ads

import com.amazon.aps.ads.common.ApsExternalUserId
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Adds external user IDs and metrics to the payload
 *
 * This class is used to format external user IDs and capture the corresponding metrics
 */
internal class ApsExternalUserIdPayload(private val externalIdsSource: ExternalIdsSource, private val blockListSource: BlockListSource) {
    fun interface ExternalIdsSource {
        fun get(): List<ApsExternalUserId?>?
    }

    fun interface BlockListSource {
        fun getRawBlockList(): String?
    }

    /**
     * Returns an empty map when there are no IDs, when every ID is null or blocked, or when
     * building the JSON fails. For example, IDs from sources "a" and "b" with "b" blocked give
     * {"user": {"ext": {"eids": [a]}}} and a metric value of "1".
     */
    fun build(): Map<String, Any> {
        val externalUserIds = externalIdsSource.get()
        if (externalUserIds.isNullOrEmpty()) {
            return emptyMap()
        }
        try {
            val eidsArray = JSONArray()
            for (externalUserId in externalUserIds) {
                if (externalUserId != null && !isBlocked(externalUserId.source)) {
                    eidsArray.put(externalUserId.toJson())
                }
            }
            if (eidsArray.length() == 0) {
                return emptyMap()
            }
            val userJson = JSONObject().put("ext", JSONObject().put("eids", eidsArray))
            // The count metric is sent only after the payload has been built successfully, so
            // empty or failed builds record nothing.
            ApsMetrics.customEvent(METRIC_FORWARDED_EVENT, eidsArray.length().toString(), null)
            return mapOf("user" to userJson)
        } catch (e: JSONException) {
            APSAnalytics.logEvent(
                APSEventSeverity.ERROR,
                APSEventType.EXCEPTION,
                ERROR_BUILD_PAYLOAD,
                e
            )
        }
        return emptyMap()
    }

    /**
     * A null source is never blocked, and a missing block list blocks nothing. Otherwise a source
     * is blocked only if it exactly equals a string element of the JSON array.
     */
    internal fun isBlocked(source: String?): Boolean {
        if (source == null) return false
        val rawBlockList = blockListSource.getRawBlockList() ?: return false
        try {
            val blocked = JSONArray(rawBlockList)
            for (i in 0 until blocked.length()) {
                if (blocked.optString(i) == source) return true
            }
        } catch (ignored: JSONException) {
            // A malformed block list blocks nothing
        }
        return false
    }

    companion object {
        private const val ERROR_BUILD_PAYLOAD = "Failed to build external user IDs payload"
        private const val METRIC_FORWARDED_EVENT = "ForwardedUserExternalIdEvent"
    }
}
