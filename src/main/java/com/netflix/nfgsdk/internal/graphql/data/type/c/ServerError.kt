/*
 * Converts NGPSocialExperience values to and from their raw JSON string form. Unlike the
 * input-only adapters here, both directions work.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServerError : Adapter<Any?> {
  /**
   * The !! throws NullPointerException on a null token. Unknown strings are handled however
   * fromRawValue handles them.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any =
      NGPSocialExperience.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // Passing any other type throws ClassCastException.
    value as NGPSocialExperience
    writer.value(value.rawValue)
  }
}
