/*
 * Writes the PushDeviceToken operation's variables as JSON and does not support reading them back.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.PushDeviceTokenOperation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PushDeviceTokenOperation_VariablesAdapter : Adapter<PushDeviceTokenOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushDeviceTokenOperation {
    // This adapter only serializes, so every fromJson call throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PushDeviceTokenOperation,
  ) {
    // The only field written is pushDeviceToken, whose value comes from value.pushDeviceToken().
    writer.name("pushDeviceToken")
    Adapters.a.toJson(writer, customScalarAdapters, value.pushDeviceToken())
  }
}
