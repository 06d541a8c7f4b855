package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as ImageParams

/** Writes the present fields of an image-parameters input; an input type is never read. */
object ImageParamsInput : Adapter<ImageParams> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageParams {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageParams) {
    if (value.artworkType is Optional.Present) {
      writer.name("artworkType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.artworkType.value)
    }
    if (value.features is Optional.Present) {
      writer.name("features")
      val features = value.features.value
      if (features == null) {
        writer.nullValue()
      } else {
        writer.beginObject()
        CpuFrequencyMetricsCollectorInitializer1.toJson(writer, customScalarAdapters, features)
        writer.endObject()
      }
    }
    if (value.dimension is Optional.Present) {
      writer.name("dimension")
      writer.writeAny(value.dimension.value)
    }
  }
}
