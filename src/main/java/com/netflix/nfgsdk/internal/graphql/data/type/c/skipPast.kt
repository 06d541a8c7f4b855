/*
 * Writes a SendInvitationInput value as GraphQL request JSON with a single key, receiverId.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationInput

public object skipPast : Adapter<SendInvitationInput> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      SendInvitationInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SendInvitationInput,
  ) {
    // Unlike the other adapters here, receiverId is not Optional. It is written on every call,
    // with no presence check, so the key always appears.
    writer.name("receiverId")
    Adapters.a.toJson(writer, adapters, value.receiverId)
  }
}
