package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience
import u3.f_2
import u3.g_2

object ServerError : Adapter<Any?> {
  /**
   * A null string throws NullPointerException. Otherwise the string is passed unchanged to
   * fromValue.
   */
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any =
      NGPSocialExperience.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as NGPSocialExperience
    // Only id is written, so id is the wire form.
    writer.value(value.rawValue)
  }
}
