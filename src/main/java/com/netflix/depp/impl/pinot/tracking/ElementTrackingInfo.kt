/*
 * Holds one element's tracking fields and serves them as a JSONObject for TrackingInfo. The JSON
 * is filled once, in init, from the constructor values, while equality and hashing read the
 * fields.
 */
package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

internal class ElementTrackingInfo(
    @JvmField var videoId: Int,
    @JvmField var unifiedEntityId: String,
    @JvmField var requestId: String,
    @JvmField var rank: Int,
    @JvmField var row: Int,
    @JvmField var trackId: Int?,
    @JvmField var imageKey: String?,
) : TrackingInfo {
    private val json: JSONObject = JSONObject()

    init {
        json.put("videoId", videoId)
        json.put("unifiedEntityId", unifiedEntityId)
        json.put("requestId", requestId)
        json.put("rank", rank)
        json.put("row", row)
        // A null imageKey or trackId is left out of the JSON rather than written as null.
        imageKey?.let { json.put("imageKey", it) }
        trackId?.let { json.put("trackId", it) }
    }

    /**
     * Compares all seven fields, including the two nullable ones, so distinct instances with equal
     * values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElementTrackingInfo) return false
        if (videoId != other.videoId) return false
        if (unifiedEntityId != other.unifiedEntityId) return false
        if (requestId != other.requestId) return false
        if (rank != other.rank) return false
        if (row != other.row) return false
        if (trackId != other.trackId) return false
        return imageKey == other.imageKey
    }

    /**
     * Combines the same seven fields as equals with the usual 31 multiplier and counts a null
     * field as 0, so equal instances hash alike.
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
     * Returns the same JSONObject instance on each call, so a caller's changes to it show in later
     * calls and in toString.
     */
    override fun toJSONObject(): JSONObject = json

    override fun toString(): String = json.toString()

    companion object
}
