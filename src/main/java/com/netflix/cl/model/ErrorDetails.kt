package com.netflix.cl.model

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONObject

/**
 * Details of an error attached to an error event: code, description, whether the call is retried,
 * the code of its cause and extra data.
 */
class ErrorDetails(
    private val code: String?,
    private val description: String?,
    private val willRetry: Boolean?,
    private val causeCode: String?,
    private val errorData: Array<String>?,
) : JsonSerializer {
    /** The error's name (its code), as the web view logger passes it on when an action fails. */
    val errorString: String? get() = code

    override fun toJSONObject(): JSONObject = JSONObject().also { json ->
        ExtCLUtils.addStringToJson(json, "code", code)
        ExtCLUtils.addStringToJson(json, "description", description)
        ExtCLUtils.addObjectToJson(json, "willRetry", willRetry)
        ExtCLUtils.addStringToJson(json, "causeCode", causeCode)
        ExtCLUtils.addStringArrayToJson(json, "errorData", errorData)
    }
}
