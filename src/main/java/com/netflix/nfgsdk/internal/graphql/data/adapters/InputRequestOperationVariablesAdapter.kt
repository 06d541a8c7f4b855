/*
 * Serializes the input-request operation's lone variable under the key input, and rejects
 * deserialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.adapters.RequestInputAdapter

object InputRequestOperationVariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.InputRequestOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.InputRequestOperation {
    // The throw is unconditional, because this adapter only ever writes variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.InputRequestOperation) {
    writer.name("input")
    // There is no beginObject or endObject here, so the caller supplies the JSON object around
    // this single pair.
    Adapters.d(RequestInputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.input())
  }
}
