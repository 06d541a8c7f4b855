package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.MetricsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.MetricsInputFieldAdapter
import u3.f_2
import u3.g_2

/**
 * MetricsInput is request-only. It is written under the single "input" key and is never read back.
 */
object MetricsInputVariablesAdapter : Adapter<MetricsInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): MetricsInput {
    // Always throws, because an input type never appears in a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(reader: g_2, customScalarAdapters: CustomScalarAdapters, value: MetricsInput) {
    reader.name("input")
   Adapters.d(MetricsInputFieldAdapter, false, 1, null).toJson(reader, customScalarAdapters, value.input)
  }
}
