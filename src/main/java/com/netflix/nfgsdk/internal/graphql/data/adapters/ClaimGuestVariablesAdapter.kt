/*
 * Writes the ClaimGuestMutation variables as a single input key whose object comes from
 * ClaimGuestInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ClaimGuestMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.ClaimGuestInputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of NgpPlayerClaimGuest: the "input" object (NGPPlayer_ClaimGuestInput) its selections pass on.
object ClaimGuestVariablesAdapter {
  /**
   * Writes into an object the caller opens; obj() wraps the input adapter so the value is written
   * as a nested object.
   */
  fun set(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation) {
    writer.name("input")
    ClaimGuestInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
