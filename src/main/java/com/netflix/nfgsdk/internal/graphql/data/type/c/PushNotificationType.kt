package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NotificationTypeInput
import u3.f_2
import u3.g_2

object PushNotificationType : Adapter<Any?> {
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // The cast throws ClassCastException for anything other than NotificationTypeInput.
    value as NotificationTypeInput
    // The property is named type, but the JSON key is always "base". Nothing is written when it is
    // Absent.
    if (value.type is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession))).b(writer, adapters,
          value.type as Optional.Present)
    }
  }
}
