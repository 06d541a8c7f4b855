/*
 * Merges two nullable TrackingInfo values by turning each into JSON, joining their top-level keys,
 * and wrapping the result back as a TrackingInfo backed by that JSONObject.
 */
package com.netflix.mediaclient.util

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

// Keys present in both objects take the value from [other].
fun TrackingInfo?.merge(other: TrackingInfo?): TrackingInfo? {
    Log.d("TrackingInfoExt", "this: $this, other: $other")
    val thisJson = this?.toJSONObject()
    val otherJson = other?.toJSONObject()

    // If one side is null, the other's JSON is used unchanged; if both are null, the result is
    // null.
    val mergedJson = if (thisJson == null) {
        otherJson
    } else if (otherJson == null) {
        thisJson
    } else {
        JSONObject().apply {
            // The copy is shallow, so nested objects are replaced, not merged: {"a":{"x":1}}
            // merged with {"a":{"y":2}} gives {"a":{"y":2}}.
            thisJson.keys().forEach { key -> put(key, thisJson.get(key)) }
            otherJson.keys().forEach { key -> put(key, otherJson.get(key)) }
        }
    }

    return mergedJson?.toTrackingInfo()
}

fun JSONObject.toTrackingInfo(): TrackingInfo = object : TrackingInfo {
    override fun toJSONObject(): JSONObject = this@toTrackingInfo
    override fun toString(): String = this@toTrackingInfo.toString()
}
