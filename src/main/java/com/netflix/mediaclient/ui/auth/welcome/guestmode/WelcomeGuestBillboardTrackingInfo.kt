/*
 * Carries billboard tracking fields and builds their JSON form once, at construction. toJSONObject
 * returns that same JSONObject instance and toString renders it, so a change a caller makes to the
 * returned object shows up in both.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

data class WelcomeGuestBillboardTrackingInfo(
    val type: String,
    val parentView: String,
    val imageKey: String? = null,
    val videoId: String? = null,
    val unifiedEntityId: String? = null,
    val requestId: String? = null,
) : TrackingInfo {

    companion object

    private val json: JSONObject =
        JSONObject().apply {
            put("type", type)
            put("parentView", parentView)
            // A null optional field is left out of the JSON, because put with a null value removes
            // the key instead of storing JSON null.
            put("imageKey", imageKey)
            put("videoId", videoId)
            put("unifiedEntityId", unifiedEntityId)
            put("requestId", requestId)
        }

    override fun toJSONObject(): JSONObject = json

    override fun toString(): String = json.toString()
}
