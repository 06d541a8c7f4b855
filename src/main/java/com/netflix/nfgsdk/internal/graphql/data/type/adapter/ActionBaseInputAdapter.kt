/*
 * Writes an ActionBaseInput as JSON fields for an outgoing GraphQL operation, emitting at most one
 * key, "base". Parsing always fails.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActionBaseInputAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.ActionBaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.ActionBaseInput {
    // There is no decoding path: every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.ActionBaseInput,
  ) {
    val base = value.base
    // The Present check decides whether the field appears at all. Absent produces no key, while
    // Present passes the whole Optional, not its unwrapped value, to the adapter chain built
    // around ActionBaseAdapter.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(ActionBaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
  }
}
