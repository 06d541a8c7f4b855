/*
 * Serializes a CredentialsRequest input, whose status becomes the "base" key. fromJson always
 * throws, since this type is only ever written. toJson adds a key to an object the caller has
 * already opened and will close.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CredentialsRequest
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PushCredentialsRequestedStatus : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // A value of any other type fails here with ClassCastException before anything is written.
    value as CredentialsRequest
    // When status is Absent nothing is written at all. When it is Present, the Present wrapper
    // itself is handed to the adapter chain.
    if (value.status is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession))).b(writer, adapters,
          value.status as Optional.Present)
    }
  }
}
