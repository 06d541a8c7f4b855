/*
 * Writes the variables of OperationWithInput as JSON by putting value.input under the key "input"
 * through an adapter built from OperationInputAdapter; fromJson throws IllegalStateException on
 * every call, so this adapter is used only for writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.OperationWithInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.OperationInputAdapter

object OperationWithInputVariablesAdapter : Adapter<OperationWithInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OperationWithInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OperationWithInput) {
        writer.name("input")
        // Writes no object start or end here, so the caller must already have the variables object
        // open.
        Adapters.d(OperationInputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.input)
    }
}
