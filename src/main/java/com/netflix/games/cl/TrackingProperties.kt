package com.netflix.games.cl

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

private fun addProperty(value: String?, info: TrackingInfo, key: String): JSONObject {
    return if (value != null) {
        JSONObject(info.toJSONObject().toString()).put(key, value) ?: info.toJSONObject()
    } else info.toJSONObject()
}

/**
 * creates a [TrackingInfo] wrapper
 * with an added key-value to the generated [JSONObject]
 * if the key is used multiple times,
 * the latest value is taken
 */
fun TrackingInfo.withProperty(key: String, value: String?): TrackingInfo {
    // The property is added each time toJSONObject is called on the wrapper, not once when it is
    // created.
    return TrackingInfo {
        addProperty(value, this, key)
    }
}
