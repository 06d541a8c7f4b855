/*
 * Serializes a TimeInMs input object into request JSON as a single "playerId" entry; reading from
 * JSON always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.TimeInMs
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [TimeInMs].
 */
object TimeInMsAdapter: Adapter<TimeInMs> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TimeInMs = throw IllegalStateException("Input type used in output position")

    /**
     * Because playerId is not wrapped in Optional, the key is written on every call, inside an
     * object the caller has opened.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TimeInMs,
    ) {
        writer.name("playerId")
        Adapters.a.toJson(writer, customScalarAdapters, value.playerId)
    }
}
