/*
 * Converts ProcessorCountFromProc to and from a single JSON string. Reading passes the next string
 * token to the companion's fromRawValue, and writing emits rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.ProcessorCountFromProc
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProcessorCountFromProcAdapter : Adapter<ProcessorCountFromProc> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters):
            ProcessorCountFromProc {
        // The !! turns a JSON null (a null from nextString) into a NullPointerException before
        // fromRawValue runs.
        return ProcessorCountFromProc.Companion.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: ProcessorCountFromProc) {
        // Writes a bare string, so the caller must already have written the field name.
        writer.value(value.rawValue)
    }
}
