/*
 * Builds, once at construction, a TrackingInfo JSON object holding just the origination string
 * under one key.
 */
package com.netflix.nfgsdk.internal.qoe.d.a

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

class OriginationTrackingInfo(private val origination: String) : TrackingInfo {
    private val json = JSONObject()

    init {
        json.put(ORIGINATION, origination)
    }

    override fun toJSONObject(): JSONObject {
        // Returns the same mutable instance every time, so changes made by a caller show up in
        // later output.
        return json
    }

    override fun toString(): String {
        return json.toString()
    }

    companion object {
        private const val ORIGINATION = "origination"
    }
}
