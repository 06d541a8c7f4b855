/*
 * Serializes an Action into JSON name/value pairs for an outgoing GraphQL operation. Reading is
 * refused because fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.Action
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActionAdapter : Adapter<Action> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Action {
    // This always throws IllegalStateException, so an Action can be written but never parsed from
    // a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Action,
  ) {
    // The diff property is what gets written under the key "base".
    val base = value.diff
    // The key is written only for a Present value, so an Absent diff leaves "base" out entirely.
    // The caller must already have opened the enclosing JSON object.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(ActionBaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
  }
}
