/*
 * Maps GamingTokenFailureReason to and from one JSON string and keeps no state between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.GamingTokenFailureReason
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the NGPCreateGamingWebSocketAccessTokenReason enum (GamingTokenFailureReason) by its raw value. */
object GamingTokenFailureReasonAdapter : Adapter<GamingTokenFailureReason> {
  /**
   * A JSON null fails the !! with NullPointerException before safeValueOf runs. Any other string
   * goes to safeValueOf unchanged.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamingTokenFailureReason =
    GamingTokenFailureReason.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamingTokenFailureReason) {
    // Writes value, the same string fromJson hands to safeValueOf, so a round trip keeps the text.
    writer.value(value.value)
  }
}
