/*
 * Writes the single "handle" variable of a PlayerByHandleQuery as JSON and throws
 * IllegalStateException if asked to read one. toJson forwards to the static writeValue, which
 * names the field and passes the value to HandleInput wrapped by Adapters.d.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PlayerByHandleInputAdapter as HandleInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerByHandleQuery_VariablesAdapter : Adapter<PlayerByHandleQuery> {
    @JvmStatic
    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerByHandleQuery,
    ) {
        // Only the name and value are written, and the caller opens and closes the enclosing
        // object.
        writer.name("handle")
        Adapters.d(HandleInput).toJson(writer, customScalarAdapters, value.handle)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerByHandleQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerByHandleQuery,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }
}
