/*
 * Writes the input operation's single input variable as a JSON name/value pair, and refuses to
 * read it back.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.adapters.OperationInputAdapter

object InputOperationVariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.InputOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.InputOperation {
    // Reading is unsupported for this adapter, so this throws IllegalStateException on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.InputOperation) {
    writer.name("input")
    // Only the name/value pair is written here, so the caller must already have opened the
    // enclosing object on writer.
    Adapters.d(OperationInputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.input())
  }
}
