package com.netflix.mediaclient.service.nrts.impl.client

import kotlinx.serialization.json.Json

object JsonConfig {
    // A new instance is built on every access
    @JvmStatic
    val json: Json
        get() = Json {
            // Unknown keys in incoming JSON are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            prettyPrint = false
            isLenient = false
        }
}
