/*
 * Serializes ActionTracked for a request by writing its CompositeMetrics property under the "base"
 * key. It never deserializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ActionTracked
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActionTrackedAdapter : Adapter<ActionTracked> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActionTracked {
    // This throws IllegalStateException on every call, so the adapter cannot be used to read
    // response data.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActionTracked,
  ) {
    val base = value.CompositeMetrics
    // An Absent value writes nothing, leaving the surrounding object without "base". A Present
    // value is written through the adapter chain built on BaseAdapter.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
  }
}
