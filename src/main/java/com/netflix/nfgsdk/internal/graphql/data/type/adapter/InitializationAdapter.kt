/*
 * Serializes an Initialization input object into request JSON. The first field goes under "base"
 * and the second under "capabilitiesByButton", each only when present, and reading from JSON
 * always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.Initialization
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for an [Initialization].
 */
object InitializationAdapter : Adapter<Initialization> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Initialization = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Initialization,
    ) {
        // Each field is checked on its own, so the output can hold neither key, either key or
        // both. When both are present, "base" is written first.
        if (value.first is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false, 1, null))).b(writer, customScalarAdapters, value.first)
        }

        // The nested value goes through CapabilitiesByButtonAdapter rather than BaseInputAdapter,
        // so its JSON shape is set there.
        if (value.second is Optional.Present) {
            writer.name("capabilitiesByButton")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesByButtonAdapter, false, 1, null)))
                .b(writer, customScalarAdapters, value.second)
        }
    }
}
