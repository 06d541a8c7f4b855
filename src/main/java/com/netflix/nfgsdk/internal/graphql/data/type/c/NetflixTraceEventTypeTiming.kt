/*
 * Writes a NetflixTraceEventTypeTimingInput as GraphQL input with up to three keys in fixed order:
 * diff() as "base", getMetric() as "capabilitiesByButton" and putMetric() as "maxTotalButtons".
 * Each key is guarded by its own Present check, and the third key uses a different adapter chain
 * from the two object-valued ones. Reading always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeTimingInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetflixTraceEventTypeTiming : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Input-only type, so reading always fails.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val json = value as NetflixTraceEventTypeTimingInput

        // First of three independent checks; their order sets the key order in the output.
        if (json.diff() is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, json.diff())
        }
        // With diff() Absent and the other two Present, the output holds "capabilitiesByButton"
        // followed by "maxTotalButtons".
        if (json.getMetric() is Optional.Present) {
            writer.name("capabilitiesByButton")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesByButtonInputAdapter, false)))
                .b(writer, customScalarAdapters, json.getMetric())
        }
        // The chain here is built from Adapters.k rather than an input adapter; it is skipped
        // entirely when putMetric() is Absent.
        if (json.putMetric() is Optional.Present) {
            writer.name("maxTotalButtons")
            Adapters.e(Adapters.k).b(writer, customScalarAdapters, json.putMetric())
        }
    }

}
