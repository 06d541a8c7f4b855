/*
 * Serializes a NetworkCallEventInput for a GraphQL request with up to two keys: putMetric() as
 * "base" through a DataAccessEventArgs chain, then canHandleBackgroundKinds() through a chain
 * built on TimeoutError. The two checks are independent and run in that order, so either key may
 * be absent. Reading always throws, and the caller owns the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEventInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetworkCallEvent : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Always throws, since this is an input-only type.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val json = value as NetworkCallEventInput

        // Runs first, which places "base" before "canHandleBackgroundKinds" when both are present.
        if (json.putMetric() is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false)))
                .b(writer, customScalarAdapters, json.putMetric())
        }
        // This chain is wrapped with Adapters.a instead of Adapters.d; with putMetric() Absent,
        // only this key is written.
        if (json.canHandleBackgroundKinds() is Optional.Present) {
            writer.name("canHandleBackgroundKinds")
            Adapters.e(Adapters.b(Adapters.a(TimeoutError)))
                .b(writer, customScalarAdapters, json.canHandleBackgroundKinds())
        }
    }

}
