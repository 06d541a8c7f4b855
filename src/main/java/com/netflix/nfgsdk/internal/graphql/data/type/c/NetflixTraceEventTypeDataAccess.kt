/*
 * Writes a NetflixTraceEventTypeDataAccessInput into a GraphQL request, putting the result of
 * base() under the key "base" through an adapter chain built around BaseInputAdapter. Reading
 * always throws, and the caller must already have a JSON object open, since only a name/value pair
 * is written.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeDataAccessInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetflixTraceEventTypeDataAccess : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Always throws, because this input type is never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val json = value as NetflixTraceEventTypeDataAccessInput

        // base() is evaluated twice, once for the Present check and once for the write; an Absent
        // result omits the key.
        if (json.base() is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, json.base())
        }
    }

}
