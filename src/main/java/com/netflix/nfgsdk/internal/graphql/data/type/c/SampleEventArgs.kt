package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.EventArgsInput
import u3.f_2
import u3.g_2

object SampleEventArgs : Adapter<Any?> {
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as EventArgsInput
    // metric is sent as "base", only when Present. Unlike the similar adapters, the inner adapter
    // wraps ExclusiveActionSession rather than ExclusiveSession.
    if (value.metric is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveActionSession))).b(writer, adapters,
          value.metric as Optional.Present)
    }
  }
}
