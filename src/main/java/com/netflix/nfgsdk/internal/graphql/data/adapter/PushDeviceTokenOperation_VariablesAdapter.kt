package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.PushDeviceTokenOperation
import u3.f_2
import u3.g_2

object PushDeviceTokenOperation_VariablesAdapter : Adapter<PushDeviceTokenOperation> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
      PushDeviceTokenOperation {
    // Variables are only ever written; reading them back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    value: PushDeviceTokenOperation,
  ) {
    // The key must match the operation's declared variable name.
    writer.name("pushDeviceToken")
    Adapters.a.toJson(writer, customScalarAdapters, value.pushDeviceToken())
  }
}
