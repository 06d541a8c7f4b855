/*
 * Reads and writes RawValueEnum as a plain JSON string, using fromRawValue on input and rawValue
 * on output.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.RawValueEnum
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RawValueEnumAdapter : Adapter<RawValueEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RawValueEnum {
    // The !! throws NullPointerException if nextString returns null, before fromRawValue is
    // reached.
    val remappedValue = reader.nextString()!!
    return RawValueEnum.fromRawValue(remappedValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RawValueEnum,
  ) {
    writer.value(value.rawValue)
  }
}
