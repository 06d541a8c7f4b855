package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CredentialsRequest
import u3.f_2
import u3.g_2

object PushCredentialsRequestedStatus : Adapter<Any?> {
  /**
   * Always throws, because this type is write-only. Reading it is never valid.
   */
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as CredentialsRequest
    // Absent status omits the "base" key entirely. Present writes it, even when it wraps null.
    if (value.status is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession))).b(writer, adapters,
          value.status as Optional.Present)
    }
  }
}
