/*
 * Maps EntitlementNamespace values to and from their raw schema string, reading through
 * fromRawValue and writing rawValue. The object holds no state, so one shared instance serves
 * every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts EntitlementNamespace to and from its schema string.
 */
object AppStartTypeAdapter : Adapter<EntitlementNamespace> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitlementNamespace {
        // A JSON null makes nextString return null, and the !! throws NullPointerException before
        // fromRawValue runs.
        return EntitlementNamespace.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EntitlementNamespace
    ) {
        writer.value(value.rawValue)
    }
}
