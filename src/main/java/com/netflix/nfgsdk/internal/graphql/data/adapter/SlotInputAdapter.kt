/*
 * Serializes the slot input of the progress operation: toJson writes value.slotId under the JSON
 * key "slotName". fromJson always throws IllegalStateException, because this type is only sent and
 * never read from a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlotInputAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ProgressSlotOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ProgressSlotOperation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.ProgressSlotOperation,
    ) {
        // Writes only the name/value pair, so the caller must already have opened the enclosing
        // object.
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
    }
}
