/*
 * Writes an EventArgsInput as GraphQL input, mapping metric to "base". It uses
 * ExclusiveActionSession rather than the ExclusiveSession used by neighbouring adapters. Reading
 * throws IllegalStateException, and the caller must open and close the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.EventArgsInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SampleEventArgs : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as EventArgsInput
    // The key is emitted only for Optional.Present. An Absent metric leaves it out of the request.
    if (value.metric is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(ExclusiveActionSession))).b(writer, adapters,
          value.metric as Optional.Present)
    }
  }
}
