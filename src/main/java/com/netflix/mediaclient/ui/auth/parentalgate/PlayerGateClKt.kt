/*
 * Turns a gate location into tracking info by putting its value under the key "origin" in a JSON
 * object.
 */
@file:JvmName("PlayerGateClKt")

package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.util.toTrackingInfo
import org.json.JSONObject

fun PlayerGateLocation.toTrackingInfo(): TrackingInfo =
        JSONObject().apply {
            put("origin", value)
        }.toTrackingInfo()
