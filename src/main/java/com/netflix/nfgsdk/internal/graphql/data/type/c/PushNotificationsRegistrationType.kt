/*
 * Writes a RegistrationInput as GraphQL input, mapping its metric to the key "base" through the
 * ExclusiveSession-based adapter chain. Deserializing is refused with IllegalStateException. Only
 * the inner field is written, so the caller must already have the object open.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.RegistrationInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PushNotificationsRegistrationType : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as RegistrationInput
    // An Absent metric writes nothing, not even the name. That leaves the key out rather than
    // sending it as null.
    if (value.metric is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession))).b(writer, adapters,
          value.metric as Optional.Present)
    }
  }
}
