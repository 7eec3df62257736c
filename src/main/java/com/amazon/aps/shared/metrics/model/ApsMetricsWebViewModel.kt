package com.amazon.aps.shared.metrics.model

import org.json.JSONObject

/**
 * Data class to hold the information about the event of web view session that occurred during ad
 * experience in the app.
 */
data class ApsMetricsWebViewModel(
    var sessionId: String? = null,
    var bidId: String? = null,
    var adFormat: String? = null,
    var placement: JSONObject? = null,
    var webViewSessionEventPayload: JSONObject? = null,
) : ApsMetricsEventBase() {
  override fun getJsonKeyName(): String {
    return "wv"
  }

  /**
   * Starts from the base event's JSON and adds this event's fields under short keys.
   */
  override fun toJsonObject(): JSONObject {
    val jsonObject = super.toJsonObject()

    // Null fields are left out of the JSON entirely rather than written as JSON null.
    sessionId?.let { jsonObject.put("sid", it) }
    bidId?.let { jsonObject.put("bi", it) }
    adFormat?.let { jsonObject.put("af", it) }
    placement?.let { jsonObject.put("pl", it) }
    webViewSessionEventPayload?.let { jsonObject.put("wvp", it) }
    return jsonObject
  }

  /**
   * Web view events always carry device info.
   */
  override fun isToSendDeviceInfo(): Boolean {
    return true
  }
}
