/*
 * Builds a typed payload from the JSON of a decrypted token: fromJson reads the nested appid
 * object into an AppId, then the backtrace and kmgm strings.
 */
package com.netflix.nfgsdk.internal.jwe

import org.json.JSONObject

internal data class JwePayload(
    val appId: AppId,
    var kmgm: String,
    val backtrace: String,
) {
    override fun toString(): String =
        "CompositeMetrics(set=$appId, getMetric=$kmgm, diff=$backtrace)"

    companion object {
        fun fromJson(json: JSONObject): JwePayload {
            val appid = json.getJSONObject("appid").let {
                AppId(
                    id = it.getString("id"),
                    version = it.getInt("version"),
                    key = it.getString("key")
                )
            }
            val backtrace = json.getString("backtrace")
            // A missing kmgm becomes an empty string, while a missing appid field or backtrace
            // makes the JSONObject getters throw.
            val kmgm = json.optString("kmgm", "")
            return JwePayload(appid, kmgm, backtrace)
        }
    }
}
