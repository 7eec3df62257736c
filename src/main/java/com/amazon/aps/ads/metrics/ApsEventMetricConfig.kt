package com.amazon.aps.ads.metrics

import com.amazon.aps.ads.ApsLog
import com.amazon.device.ads.DtbSharedPreferences
import org.json.JSONObject

/**
 * Parses and caches the event metric config.
 *
 * Expected JSON structure:
 * ```json
 * {
 *   "event": [
 *     { "name": "<event name>", "payload": ["<payload value>"] }
 *   ]
 * }
 * ```
 */
class ApsEventMetricConfig private constructor(configJson: String?) {

    val config: JSONObject
    private val events: Map<String, Set<String>>

    init {
        // A null config becomes an empty string, which fails to parse and takes the empty-object
        // fallback below.
        val safeJson = configJson ?: ""
        this.config = try {
            JSONObject(safeJson)
        } catch (e: Throwable) {
            ApsLog.e(TAG, "Failed to parse event metric config, defaulting to empty JSONObject")
            JSONObject()
        }
        this.events = parseEvents(this.config)
    }

    private fun parseEvents(json: JSONObject): Map<String, Set<String>> {
        val map = HashMap<String, Set<String>>()
        // A missing or non-array "event" gives an empty map.
        val array = json.optJSONArray(KEY_EVENT) ?: return map
        for (i in 0 until array.length()) {
            // Non-object entries and entries without a name are skipped.
            val entry = array.optJSONObject(i) ?: continue
            val name = entry.optString(KEY_NAME, null) ?: continue
            val payloadArray = entry.optJSONArray(KEY_PAYLOAD)
            val payloadPaths = HashSet<String>()
            if (payloadArray != null) {
                for (j in 0 until payloadArray.length()) {
                    // Non-string values are stored as their string form.
                    payloadPaths.add(payloadArray.optString(j))
                }
            }
            // A later entry with the same name replaces an earlier one. An entry without a payload
            // array still registers the event with an empty set.
            map[name] = payloadPaths
        }
        return map
    }

    /**
     * Returns true if the config has an entry for the given event name.
     */
    fun containsEvent(key: String): Boolean = events.containsKey(key)

    /**
     * Returns true if the event's payload list contains the given value.
     */
    fun payloadContains(name: String, payloadValue: String): Boolean =
        events[name]?.contains(payloadValue) == true

    companion object {
        private val TAG = "ApsEventMetricConfig"
        private const val KEY_EVENT = "event"
        private const val KEY_NAME = "name"
        private const val KEY_PAYLOAD = "payload"

        // Volatile singleton instance, cleared by reset() to force re-initialization.
        @Volatile
        private var instance: ApsEventMetricConfig? = null

        /**
         * Lazy singleton. Reads the config string from SharedPreferences on first access,
         * parses it into memory, and returns the cached instance on subsequent calls.
         * Use [reset] to force re-initialization.
         */
        @JvmStatic
        fun getInstance(): ApsEventMetricConfig {
            // Double-checked locking. The volatile field makes a published instance visible
            // without the lock. The second check inside the lock stops two threads from each
            // building one.
            return instance ?: synchronized(this) {
                instance ?: ApsEventMetricConfig(readConfigString()).also { instance = it }
            }
        }

        /**
         * Clears the cached singleton so the next [getInstance] call re-reads from SharedPreferences.
         */
        @JvmStatic
        fun reset() {
            synchronized(this) {
                // References already returned by getInstance keep the old config.
                instance = null
            }
        }

        /**
         * Reads the stored config string from SharedPreferences.
         */
        private fun readConfigString(): String? {
            return try {
                DtbSharedPreferences.getInstance().getEventMetricConfig()
            } catch (e: Throwable) {
                ApsLog.e(TAG, "Failed to read event metric config from shared preferences")
                null
            }
        }
    }
}
