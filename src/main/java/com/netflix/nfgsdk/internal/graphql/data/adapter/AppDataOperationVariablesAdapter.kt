/*
 * Serializes the variables of AllocateSyntheticTestsOperation as JSON by writing its single
 * appData value through the AppDataInput object adapter, and rejects any attempt to read them
 * back.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AppDataInput

public object AppDataOperationVariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation {
    // Reading is not supported: every call throws IllegalStateException, so this adapter can only
    // be used through toJson.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation,
  ) {
    writer.name("appData")
    // The appData name must be written before its value so that the object emitted through
    // AppDataInput is paired with that key.
    Adapters.obj(AppDataInput, false).toJson(writer, customScalarAdapters, value.appData)
  }
}
