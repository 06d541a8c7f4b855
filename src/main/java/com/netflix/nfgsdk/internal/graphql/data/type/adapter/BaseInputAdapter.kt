/*
 * Writes the optional base field of a BaseInput as JSON for a GraphQL request and refuses to read
 * one.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.BaseInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BaseInputAdapter : Adapter<BaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseInput {
    // This always throws IllegalStateException, so only toJson is usable.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BaseInput,
  ) {
    val base = value.base
    // Present emits "base" followed by its value via the chain around BaseAdapter. Absent emits
    // nothing, so a BaseInput with an Absent base yields no keys at all.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
  }
}
