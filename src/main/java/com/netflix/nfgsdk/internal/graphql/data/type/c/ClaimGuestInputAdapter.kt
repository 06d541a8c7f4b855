/*
 * Writes a ClaimGuestInput into request JSON as a single guestPlayerId field and refuses to read
 * one back. The value passes through Adapters.a.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ClaimGuestInput

/**
 * Write-only adapter for ClaimGuestInput.
 */
public object ClaimGuestInputAdapter : Adapter<ClaimGuestInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClaimGuestInput {
    // Any read fails at once. This type is only ever written into requests, never parsed from a
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClaimGuestInput,
  ) {
    // Only the field name is written here. The caller must already have opened the enclosing JSON
    // object.
    writer.name("guestPlayerId")
    Adapters.a.toJson(writer, customScalarAdapters, value.guestPlayerId)
  }
}
