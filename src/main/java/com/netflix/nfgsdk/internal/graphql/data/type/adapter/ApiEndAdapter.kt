package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.ApiEnd
import json.JsonReader
import json.JsonWriter

public object ApiEndAdapter : Adapter<ApiEnd> {
  /**
   * Expects a string token. A null value throws at the !! before fromRawValue runs.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ApiEnd =
      ApiEnd.getMetric(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ApiEnd,
  ) {
    // Writes rawValue as a string, the same shape fromJson reads.
    writer.value(value.CompositeMetrics)
  }
}
