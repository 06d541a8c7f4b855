package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AppViews
import u3.f_2
import u3.g_2

object SampleEvent : Adapter<Any?> {
  /**
   * Write-only adapter, so reading this input type always throws.
   */
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as AppViews
    // views is sent under the key "base". When it is Absent, toJson writes nothing at all.
    if (value.views is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession))).b(writer, adapters,
          value.views as Optional.Present)
    }
  }
}
