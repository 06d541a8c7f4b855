/*
 * Serializes a NetflixTraceStatusInput for a GraphQL request: base() is written as "base" via
 * BaseInputAdapter, then diff() as "capabilitiesByButton" via CapabilitiesByButtonInputAdapter.
 * Each key is skipped when its Optional is Absent, only name/value pairs are written, and reading
 * throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatusInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetflixTraceStatus : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Always throws, since this input type is never decoded.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val event = value as NetflixTraceStatusInput

        // Checked first, so "base" precedes "capabilitiesByButton" whenever both are present.
        if (event.base() is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, event.base())
        }
        // Independent of the first check: a Present diff() is still written when base() is Absent.
        if (event.diff() is Optional.Present) {
            writer.name("capabilitiesByButton")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesByButtonInputAdapter, false)))
                .b(writer, customScalarAdapters, event.diff())
        }
    }

}
