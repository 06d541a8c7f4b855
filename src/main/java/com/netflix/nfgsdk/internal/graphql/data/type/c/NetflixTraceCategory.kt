/*
 * Serializes an EventListener for a GraphQL request with up to two keys: first goes under "base"
 * via BaseInputAdapter, and second goes under "capabilitiesByButton" via
 * CapabilitiesByButtonInputAdapter. The checks run in that order and are independent, so either
 * key may be missing. fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.EventListener
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetflixTraceCategory : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Reading is refused because this is an input-only type.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val listener = value as EventListener

        // Runs before the second check, which fixes "base" ahead of "capabilitiesByButton" in the
        // output.
        if (listener.first is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, listener.first)
        }
        // With first Absent and second Present, only "capabilitiesByButton" is written; with both
        // Absent, the object stays empty.
        if (listener.second is Optional.Present) {
            writer.name("capabilitiesByButton")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesByButtonInputAdapter, false)))
                .b(writer, customScalarAdapters, listener.second)
        }
    }

}
