/*
 * Writes AcceptInvitationInput as a single senderId pair and rejects every read. The adapter holds
 * no state.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationInput

public object AcceptInvitationInputAdapter : Adapter<AcceptInvitationInput> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      AcceptInvitationInput {
    // Input objects are only written, so a read throws IllegalStateException without calling the
    // reader.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: AcceptInvitationInput,
  ) {
    // Every call writes senderId, taken from set(). No Optional check guards it.
    writer.name("senderId")
    // The name is written before the value. Swapping these two calls would leave the writer
    // holding a value with no key.
    Adapters.a.toJson(writer, adapters, value.set())
  }
}
