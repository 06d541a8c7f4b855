/*
 * Writes an EditProfile into JSON for an outgoing operation, mapping its CompositeMetrics property
 * to the "base" key. Decoding is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.EditProfile
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EditProfileAdapter : Adapter<EditProfile> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EditProfile {
    // This always throws IllegalStateException, so an EditProfile cannot be read.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EditProfile,
  ) {
    val base = value.CompositeMetrics
    // Only a Present value produces the "base" key and its value through the BaseAdapter chain.
    // Absent leaves the enclosing object unchanged.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
  }
}
