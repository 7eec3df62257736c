/*
 * Collects an external user identity through a fluent builder and serializes it to JSON. builder()
 * returns the Builder typed as SourceStep, which exposes only addSource, and the Builder that
 * addSource returns opens the other setters. build() passes the builder to the private
 * constructor, which copies its values and uid list. toJson writes the fields plus a "uids" array
 * built from each UniqueId.toJson.
 */
package com.amazon.aps.ads.common

import com.amazon.aps.ads.ApsAdUtils
import org.json.JSONArray
import org.json.JSONObject

class ApsExternalUserId private constructor(builder: Builder) {
    /**
     * Throws IllegalArgumentException when build() runs without addSource, since the builder's
     * source starts as null.
     */
    val source: String = builder.source ?: throw IllegalArgumentException("Source must not be null")
    val inserter: String? = builder.inserter
    val matcher: String? = builder.matcher
    val mm: Int? = builder.mm
    /**
     * A copy, so later addUniqueId calls on the same builder leave already built instances
     * unchanged.
     */
    private val uids: List<UniqueId> = (builder.uids).toList()

    interface SourceStep {
        fun addSource(source: String): Builder
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("source", this.source)
        // JSONObject.put with a null value removes the key, so an unset inserter, matcher or mm is
        // left out of the output.
        json.put("inserter", this.inserter)
        json.put("matcher", this.matcher)
        json.put("mm", this.mm)
        // The uids key is omitted when no id was added, rather than written as an empty array.
        if (this.uids.isNotEmpty()) {
            val jsonArray = JSONArray()
            for (uid in uids) {
                jsonArray.put(uid.toJson())
            }
            json.put("uids", jsonArray)
        }
        return json
    }

    class UniqueId (
        val id: String,
        val atype: Int?,
        val ext: Map<String, String>?
    ) {
        fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("id", this.id)
            this.atype?.let {
                json.put("atype", it)
            }
            this.ext?.let {
                json.put("ext", JSONObject(it))
            }
            return json
        }
    }

    class Builder : SourceStep {
        internal var source: String? = null

        internal var inserter: String? = null

        internal var matcher: String? = null

        internal var mm: Int? = null

        internal val uids = mutableListOf<UniqueId>()

        fun addInserter(inserter: String) : Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(inserter)
            this.inserter = inserter
            return this
        }

        override fun addSource(source: String) : Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(source)
            this.source = source
            return this
        }

        fun addMatcher(matcher: String) : Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(matcher)
            this.matcher = matcher
            return this
        }

        fun addMm(mm: Int) : Builder {
            this.mm = mm
            return this
        }

        @JvmOverloads
        fun addUniqueId(id: String, atype: Int? = null, ext: Map<String, String>? = null) : Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(id)
            this.uids.add(UniqueId(id, atype, ext))
            return this
        }

        fun build() = ApsExternalUserId(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder() as SourceStep
    }
}
