/*
 * Converts NGPProfileSwitchFailureReason to and from a single JSON string. fromJson and toJson
 * each delegate to a named helper that does the work. Reading maps the string through fromWire,
 * and writing emits wireName.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GameplayStopAdapter : Adapter<NGPProfileSwitchFailureReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NGPProfileSwitchFailureReason = readGameplayStop(reader, customScalarAdapters)

  /**
   * Decodes NGPProfileSwitchFailureReason from a string; a null string fails the !! with NullPointerException.
   */
  fun readGameplayStop(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPProfileSwitchFailureReason {
    val rawValue = reader.nextString()!!
    // The string is handed unchanged to fromWire, so any mapping or handling of unknown values
    // lives in the enum, not here.
    return NGPProfileSwitchFailureReason.fromWire(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPProfileSwitchFailureReason,
  ) {
    // This has the same effect as calling writeGameplayStop directly.
    writeGameplayStop(writer, customScalarAdapters, value)
  }

  fun writeGameplayStop(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPProfileSwitchFailureReason,
  ) {
    // This emits a bare string value, not an object, so it belongs wherever a scalar is expected,
    // such as after writer.name or inside an array.
    writer.value(value.wireName)
  }
}
