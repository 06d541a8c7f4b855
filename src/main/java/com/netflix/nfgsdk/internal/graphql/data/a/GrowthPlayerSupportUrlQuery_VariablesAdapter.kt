/*
 * Serializes the variables of GrowthPlayerSupportUrlQuery. toJson delegates to set, which maps the
 * query's metricsOverride to the contextInput key and its input to the input key, and reading them
 * back is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery as equals
import com.netflix.nfgsdk.internal.graphql.data.type.c.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.c.sparseIntArrayEquals

/**
 * Write-only adapter that emits two fields in a fixed order: contextInput first, then input.
 */
object GrowthPlayerSupportUrlQuery_VariablesAdapter : Adapter<equals> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): equals {
        // Every call throws, so this adapter can only serialize.
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: equals) {
        set(writer, customScalarAdapters, value)
    }

    @JvmStatic
    fun set(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: equals) {
        // The JSON key contextInput carries the Kotlin property metricsOverride, so renaming
        // either side means keeping this mapping in step.
        writer.name("contextInput")
        // Only contextInput passes through the extra Adapters.b wrapper, so it is serialized
        // differently from input.
        Adapters.b(Adapters.d(sparseIntArrayEquals, false, 1, null)).toJson(writer, customScalarAdapters, value.metricsOverride)
        writer.name("input")
        // input uses the same Adapters.d call shape as contextInput, with
        // CpuFrequencyMetricsCollectorInitializer in place of sparseIntArrayEquals.
        Adapters.d(CpuFrequencyMetricsCollectorInitializer, false, 1, null).toJson(writer, customScalarAdapters, value.input)
    }
}
