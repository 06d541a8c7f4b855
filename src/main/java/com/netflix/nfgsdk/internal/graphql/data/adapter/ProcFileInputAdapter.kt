/*
 * Serializes the single input variable of InputOperation under the key input, through Adapters.d
 * wrapped around OperationInput. fromJson always throws IllegalStateException, so the adapter can
 * only write.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProcFileInputAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.InputOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.InputOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.InputOperation,
  ) {
    // No object is begun or ended here, so the caller must already have one open.
    writer.name("input")
    com.apollographql.apollo3.api.Adapters.d(com.netflix.nfgsdk.internal.graphql.data.type.adapter.OperationInput).toJson(writer, customScalarAdapters, value.input)
  }
}
