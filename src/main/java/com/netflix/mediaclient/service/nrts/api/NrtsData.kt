/*
 * Wraps one JSONObject as the payload of a TopicMessage.Entry.
 */
package com.netflix.mediaclient.service.nrts.api

import org.json.JSONObject

data class NrtsData(
    val value: JSONObject,
)
