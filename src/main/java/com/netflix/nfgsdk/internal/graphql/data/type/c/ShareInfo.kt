package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ShareInput
import u3.f_2
import u3.g_2

object ShareInfo : Adapter<Any?> {
  /**
   * Write-only adapter, so any read throws IllegalStateException.
   */
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as ShareInput
    // shareData is written under "base", and only when Present. As in ProfileSettings, the inner
    // adapter wraps DataAccessEventArgs.
    if (value.shareData is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters,
          value.shareData as Optional.Present)
    }
  }
}
