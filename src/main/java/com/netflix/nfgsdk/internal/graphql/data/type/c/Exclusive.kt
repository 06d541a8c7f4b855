/*
 * Writes the onRemoveContext input object as request JSON with up to two optional fields, base
 * from set and capabilitiesByButton from CompositeMetrics. Each field is checked and written on
 * its own, so any mix of the two may appear, always in that order. fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.onRemoveContext

public object Exclusive : Adapter<onRemoveContext> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      onRemoveContext {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: onRemoveContext,
  ) {
    // When set is absent the base key is skipped, and capabilitiesByButton below is still
    // considered. For example, with only CompositeMetrics present, the output holds just
    // capabilitiesByButton.
    if (value.set is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters,
          value.set as Optional.Present<*>)
    }
    if (value.CompositeMetrics is Optional.Present<*>) {
      // This field uses the stack built around init, not getExclusiveSession.
      writer.name("capabilitiesByButton")
      Adapters.e(Adapters.b(Adapters.d(init))).b(writer, customScalarAdapters,
          value.CompositeMetrics as Optional.Present<*>)
    }
  }
}
