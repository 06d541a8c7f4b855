/*
 * Writes a ContextListener as GraphQL input with up to two keys, "base" from getMetric and
 * "capabilitiesBySection" from putMetric, each through its own adapter chain. Keys come out in
 * that fixed order, and each one is skipped independently when its Optional is Absent. Reading is
 * refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.ContextListener
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MaturityLevel : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Always throws, because this input type is never decoded from a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val listener = value as ContextListener

        // Checked first so "base" always precedes "capabilitiesBySection" when both are present.
        if (listener.getMetric is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, listener.getMetric)
        }
        // Independent of the first check: with getMetric Absent and putMetric Present, the object
        // contains only "capabilitiesBySection".
        if (listener.putMetric is Optional.Present) {
            writer.name("capabilitiesBySection")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesBySectionInputAdapter, false)))
                .b(writer, customScalarAdapters, listener.putMetric)
        }
    }

}
