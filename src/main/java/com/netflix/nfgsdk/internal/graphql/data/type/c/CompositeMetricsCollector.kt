/*
 * Maps the RawValueEnum GraphQL enum to a JSON string and back. Writing emits value.rawValue, and
 * reading passes the string to RawValueEnum.fromRawValue. Both directions depend on the same
 * rawValue text.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CompositeMetricsCollector :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.type.RawValueEnum> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.RawValueEnum {
    // A JSON null fails at the !! with NullPointerException instead of reaching fromRawValue.
    val __enumValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.RawValueEnum.fromRawValue(__enumValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.RawValueEnum,
  ) {
    writer.value(value.rawValue)
  }
}
