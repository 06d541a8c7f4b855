/*
 * Writes the CLUtils input object as request JSON with up to two optional fields, base from
 * getMetric and canHandleActions from CompositeMetrics. Each field is written independently and in
 * that order. fromJson always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.CLUtils

public object InputKind : Adapter<CLUtils> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CLUtils {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CLUtils,
  ) {
    // Skipping base when getMetric is absent does not stop canHandleActions from being written.
    if (value.getMetric is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters,
          value.getMetric as Optional.Present<*>)
    }
    if (value.CompositeMetrics is Optional.Present<*>) {
      writer.name("canHandleActions")
      // This stack wraps ComposeViewOverlayManager with Adapters.a, where base uses Adapters.d
      // around getExclusiveSession.
      Adapters.e(Adapters.b(Adapters.a(ComposeViewOverlayManager))).b(writer, customScalarAdapters,
          value.CompositeMetrics as Optional.Present<*>)
    }
  }
}
