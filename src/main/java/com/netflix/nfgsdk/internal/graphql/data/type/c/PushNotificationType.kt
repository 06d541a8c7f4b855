/*
 * Turns a NotificationTypeInput into GraphQL input JSON by writing its optional type under the key
 * "base". Reading is rejected with IllegalStateException. The enclosing object's begin and end are
 * the caller's responsibility.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NotificationTypeInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PushNotificationType : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // A wrongly typed value fails here with ClassCastException.
    value as NotificationTypeInput
    // Absent skips the key, so the output may contribute no fields. Present passes the wrapper,
    // not the unwrapped value, to the ExclusiveSession-based chain.
    if (value.type is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession))).b(writer, adapters,
          value.type as Optional.Present)
    }
  }
}
