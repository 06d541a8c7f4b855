/*
 * Converts an ApiError to and from one JSON string: reading passes the string to
 * ApiError.putMetric, and writing emits the value's set property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ApiErrorAdapter : Adapter<ApiError> {
  /**
   * A JSON null stops at the !! with a NullPointerException, so putMetric only ever sees a
   * non-null string.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ApiError =
      ApiError.putMetric(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ApiError,
  ) {
    writer.value(value.set)
  }
}
