package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as ImageParams

/**
 * Writes the present fields of an image-parameters input under the names the literal params use (artworkType,
 * formats, dimension, features) and the variant under its own; enums go as their names. An input type is never read.
 */
object ImageParamsInput : Adapter<ImageParams> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageParams {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageParams) {
    if (value.artworkType is Optional.Present) {
      writer.name("artworkType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.artworkType.value?.name)
    }
    if (value.variant is Optional.Present) {
      writer.name("variant")
      writer.writeAny(value.variant.value?.let {
        present("artworkType" to it.artworkType, "withoutText" to it.withoutText, "strictMatch" to it.strictMatch)
      })
    }
    if (value.format is Optional.Present) {
      writer.name("formats")
      writer.writeAny(value.format.value?.map { it.name })
    }
    if (value.width is Optional.Present) {
      writer.name("dimension")
      writer.writeAny(value.width.value?.let { present("width" to it.width) })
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
  }

  /** The fields whose value is given (a null included), in order; an enum value goes as its name. */
  private fun present(vararg fields: Pair<String, Optional<*>>): Map<String, Any?> =
    fields.mapNotNull { (name, field) -> (field as? Optional.Present<*>)?.let { name to ((it.value as? Enum<*>)?.name ?: it.value) } }.toMap()
}
