/*
 * Serializes a LoggingSchemaInput for a GraphQL request, writing only the value returned by
 * putMetric() under the key "base" via an adapter chain around BaseInputAdapter. Reading is
 * refused, and because no beginObject or endObject is called, the enclosing object must be opened
 * and closed by the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSchemaInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoggingSchema : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Always throws, since this type may only appear in request input.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val json = value as LoggingSchemaInput

        // putMetric() is called twice, once for the check and once for the write; when it is
        // Absent the object gets no "base" key.
        if (json.putMetric() is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, json.putMetric())
        }
    }

}
