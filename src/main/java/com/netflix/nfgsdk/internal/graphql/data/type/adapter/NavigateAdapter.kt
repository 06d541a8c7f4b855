/*
 * Serializes a Navigate input object into request JSON by writing its metric field under the
 * "base" key when present; fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.Navigate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [Navigate].
 */
object NavigateAdapter : Adapter<Navigate> {
    /**
     * Throws IllegalStateException on every call, so a Navigate cannot be read out of a parsed
     * response.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Navigate = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Navigate,
    ) {
        // When metric is Absent nothing is written, which leaves the caller's object with no
        // entries.
        if (value.metric is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false, 1, null))).b(writer, customScalarAdapters, value.metric)
        }
    }
}
