package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendQuery as CompositeMetricsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.CompositeMetricsInputFieldAdapter
import u3.f_2
import u3.g_2

/**
 * CompositeMetricsInput is request-only. Unlike MetricsInputAdapter, its field adapter is wrapped
 * once more before "input" is written.
 */
object CompositeMetricsInputAdapter : Adapter<CompositeMetricsInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): CompositeMetricsInput {
    // Always throws, because this input type is only sent and never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(reader: g_2, customScalarAdapters: CustomScalarAdapters, value: CompositeMetricsInput) {
    reader.name("input")
   Adapters.a(Adapters.d(CompositeMetricsInputFieldAdapter, false, 1, null)).b(reader, customScalarAdapters, value.inputs)
  }
}
