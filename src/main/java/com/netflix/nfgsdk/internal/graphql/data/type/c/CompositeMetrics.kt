/*
 * Serializes a BaseWrapperInput input object. Reading one throws IllegalStateException. "base" is
 * written from value.metric only when that Optional is Present, using an adapter chain built on
 * DataAccessEventArgs with withTypename false.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CompositeMetrics : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.BaseWrapperInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.BaseWrapperInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.BaseWrapperInput,
  ) {
    // Unlike the sibling adapters, this chain ends in toJson instead of b, so the outer adapter's
    // own toJson receives the Present wrapper.
    if (value.metric is Optional.Present) {
      writer.name("base")
      Adapters.e(
          Adapters.b(
            Adapters.obj(
              DataAccessEventArgs, false
            )
          )
        ).toJson(writer, customScalarAdapters, value.metric as Optional.Present)
    }
  }
}
