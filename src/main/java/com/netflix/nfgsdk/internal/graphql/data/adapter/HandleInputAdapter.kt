/*
 * Writes a HandleInput as a GraphQL input object holding one non-null handle string. Parsing is
 * refused with an IllegalStateException, since input types never appear in responses.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.HandleInput

object HandleInputAdapter : Adapter<HandleInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HandleInput
    ) {
        // No beginObject or endObject is written here, so whoever calls toJson must open the
        // enclosing object.
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}
