package com.netflix.mediaclient.service.nrts.impl.client

import kotlinx.serialization.json.Json

/**
 * The JSON form of the push channel's requests: JsonConfig's, with default values written, so that
 * a subscribe request carries its category ("nrts") and type ("subscribe").
 */
internal fun nrtsJson(): Json = Json(JsonConfig.json) { encodeDefaults = true }
