/*
 * Writes an ErrorType as a GraphQL input object whose only key is base, taken from its value
 * property. When that Optional is absent, no keys are written at all.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorType

object PlatformErrorReporter : Adapter<ErrorType> {
  /**
   * fromJson always throws IllegalStateException, so this adapter serves only the writing side.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorType = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorType) {
    if (value.value is Optional.Present<*>) {
      writer.name("base")
      // Uses the same getExclusiveSession-based chain that Platform, PlatformLocalLogger and
      // PlatformPlatformImpl use for their base key.
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters, value.value)
    }
  }
}
