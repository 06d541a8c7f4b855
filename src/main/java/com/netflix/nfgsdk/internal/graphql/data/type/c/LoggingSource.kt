/*
 * Serializes a LoggingSourceInput for a GraphQL request by writing getMetric() under the key
 * "base" through an adapter chain around BaseInputAdapter. The untyped value is cast first,
 * reading always throws, and the caller owns the surrounding JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSourceInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoggingSource : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        // Any value that is not a LoggingSourceInput fails this cast with ClassCastException
        // before anything reaches the writer.
        val context = value as LoggingSourceInput

        // Absent means no key is written at all; only a Present value produces output.
        if (context.getMetric() is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, context.getMetric())
        }
    }

}
