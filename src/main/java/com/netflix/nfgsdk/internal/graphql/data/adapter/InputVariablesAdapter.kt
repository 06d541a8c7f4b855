/*
 * Serializes the operation's variables as a single input key, whose value InputTypeAdapter writes
 * inside its own JSON object. The adapter only writes; reading fails.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputTypeAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InputVariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.InputOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.InputOperation {
        // Variables are only sent and never parsed from a response, so any attempt to read them
        // throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.InputOperation
    ) {
        writer.name("input")
        InputTypeAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
