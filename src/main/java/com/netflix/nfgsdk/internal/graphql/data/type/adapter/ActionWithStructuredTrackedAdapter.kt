/*
 * Turns an ActionWithStructuredTracked into JSON for an outgoing operation, mapping its getMetric
 * property to the "base" key through BaseAdapter. Reading is unsupported.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ActionWithStructuredTracked
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActionWithStructuredTrackedAdapter : Adapter<ActionWithStructuredTracked> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActionWithStructuredTracked {
    // This unconditionally throws IllegalStateException, so any attempt to parse this type fails
    // here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActionWithStructuredTracked,
  ) {
    val base = value.getMetric
    // writer.name is called only for a Present value, so a name is always followed by its value
    // and an Absent getMetric adds nothing. The caller opens and closes the enclosing object.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
  }
}
