/*
 * Writes a StatInput as GraphQL input and throws on any attempt to read one. Unlike the
 * Optional-based adapters beside it, it always writes all three keys in a fixed order. As with
 * those, it writes no object delimiters itself.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.StatInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequestResourceLocationType : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as StatInput
    // statDefinitionName and idempotentKey both go through Adapters.a, while statValue uses
    // Adapters.b. Each field is written even when its value might be empty.
    writer.name("statDefinitionName")
    Adapters.a.toJson(writer, adapters, value.statDefinitionName)
    writer.name("statValue")
    Adapters.b.toJson(writer, adapters, value.statValue)
    writer.name("idempotentKey")
    Adapters.a.toJson(writer, adapters, value.idempotentKey)
  }
}
