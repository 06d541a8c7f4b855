/*
 * Carries ids, rank and row for tracking events as a TrackingInfo, with value equality over all
 * seven fields and a JSON form. The JSON object is built once at construction from the constructor
 * values, and toJSONObject and toString both return that snapshot. fromJson reads the same keys
 * back and treats an absent trackId or imageKey as null.
 */
package com.netflix.games.discovery.models

import com.netflix.cl.model.TrackingInfo
import org.json.JSONException
import org.json.JSONObject

class GameTrackingInfo(
    @JvmField var videoId: Int,
    @JvmField var unifiedEntityId: String,
    @JvmField var requestId: String,
    @JvmField var rank: Int,
    @JvmField var row: Int,
    @JvmField var trackId: Int?,
    @JvmField var imageKey: String? = null
) : TrackingInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameTrackingInfo) return false

        if (videoId != other.videoId) return false
        if (unifiedEntityId != other.unifiedEntityId) return false
        if (requestId != other.requestId) return false
        if (rank != other.rank) return false
        if (row != other.row) return false
        if (trackId != other.trackId) return false
        if (imageKey != other.imageKey) return false
        return true
    }
    /**
     * Hashes the same fields as equals, so equal objects hash alike; a null trackId or imageKey
     * contributes 0 to that step.
     */
    override fun hashCode(): Int {
        var result = videoId.hashCode()
        result = 31 * result + unifiedEntityId.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + row.hashCode()
        result = 31 * result + (trackId?.hashCode() ?: 0)
        result = 31 * result + (imageKey?.hashCode() ?: 0)
        return result
    }
    /**
     * Built during initialization; because the fields are var, later assignments change equals and
     * hashCode but not this JSON or toString.
     */
    private val json = JSONObject().apply {
        put("videoId", videoId)
        put("unifiedEntityId", unifiedEntityId)
        put("requestId", requestId)
        put("rank", rank)
        put("row", row)
        // Null optional fields are omitted rather than written as JSON null, which is what lets
        // fromJson's has checks restore them as null.
        imageKey?.let {
            put("imageKey", it)
        }
        trackId?.let {
            put("trackId", it)
        }
    }

    override fun toJSONObject(): JSONObject {
        return json
    }

    override fun toString(): String {
        return json.toString()
    }

    companion object {
        /**
         * Throws JSONException when the text is not a JSON object or a required key is missing or
         * cannot be read as the expected type.
         */
        @Throws(JSONException::class)
        fun fromJson(source: String): GameTrackingInfo {
            val json = JSONObject(source)
            val videoId = json.getInt("videoId")
            val unifiedEntityId = json.getString("unifiedEntityId")
            val requestId = json.getString("requestId")
            val rank = json.getInt("rank")
            val row = json.getInt("row")
            // A missing key reads back as null, matching an object written with a null trackId.
            val trackId = if (json.has("trackId")) json.getInt("trackId") else null
            // Null when the key is absent.
            val imageKey = if (json.has("imageKey")) json.getString("imageKey") else null

            return GameTrackingInfo(
                videoId = videoId,
                unifiedEntityId = unifiedEntityId,
                requestId = requestId,
                rank = rank,
                row = row,
                trackId = trackId,
                imageKey = imageKey
            )
        }
    }
}
