package com.netflix.nfgsdk.internal.notification

import com.netflix.cl.model.JsonSerializer
import org.json.JSONObject

/**
 * The data of a notification as the game hands it over (a JSON object), carried into the
 * notification's logging event. Text that is not a JSON object throws, as JSONObject does.
 */
class Payload(jsonData: String) : JsonSerializer {
    private val json = JSONObject(jsonData)

    override fun toJSONObject(): JSONObject = JSONObject(json.toString())
}
