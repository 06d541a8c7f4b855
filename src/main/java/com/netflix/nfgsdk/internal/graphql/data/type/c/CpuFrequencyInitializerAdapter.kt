/*
 * Converts CpuFrequencyInitializer values to and from a single JSON string in both directions.
 * Reading takes one string token and passes it to the companion's fromRawValue. Writing emits the
 * value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyInitializer
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuFrequencyInitializerAdapter : Adapter<CpuFrequencyInitializer> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters):
            CpuFrequencyInitializer {
        // nextString may return null for a JSON null. The !! then throws NullPointerException
        // before fromRawValue is ever called.
        return CpuFrequencyInitializer.Companion.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: CpuFrequencyInitializer) {
        // Emits only a bare string, so the caller must already have written the field name or be
        // inside an array.
        writer.value(value.rawValue)
    }
}
