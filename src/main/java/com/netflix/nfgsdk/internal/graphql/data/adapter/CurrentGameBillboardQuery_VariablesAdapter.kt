/*
 * Serializes the single variable of CurrentGameBillboardQuery,
 * imageParamsForAnimatedGameBillboard, by passing it to Adapters.d wrapped around
 * ImageParamsInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of CurrentGameBillboardQuery; reading them always throws.
 */
public object CurrentGameBillboardQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery {
    // The exception is IllegalStateException, so an attempt to parse these variables stops at once
    // instead of yielding a partly filled query.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery,
  ) {
    // Only the field name and value are written here and no object is begun or ended, so the
    // caller must already have one open.
    writer.name("imageParamsForAnimatedGameBillboard")
    com.apollographql.apollo3.api.Adapters.d(com.netflix.nfgsdk.internal.graphql.data.type.c.ImageParamsInput).toJson(writer, customScalarAdapters, value.imageParamsForAnimatedGameBillboard)
  }
}
