/*
 * Writes an AppStateType as GraphQL input, emitting its value property under the key "base"
 * through an adapter chain around DataAccessEventArgs. The untyped argument is cast first, reading
 * always throws, and no object braces are written here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetflixAppPlatformNetflixAppPlatformImpl : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Always throws, since this adapter serves request input only.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val type = value as AppStateType

        // "base" appears only when value is Present; an Absent value produces no output at all.
        if (type.value is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false)))
                .b(writer, customScalarAdapters, type.value)
        }
    }

}
