/*
 * Writes an AcknowledgeInvitationInput as name/value pairs and writes no braces itself, so the
 * caller supplies the enclosing object. The adapter keeps no state, so one shared instance serves
 * every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeInvitationInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serializes one acknowledged player (AcknowledgeInvitationInput) for the acknowledge-friend and
 * acknowledge-invitation requests; reading one always throws IllegalStateException. lastAccessTime
 * is left out unless Present.
 */
object CompositeMetricsInputFieldAdapter : Adapter<AcknowledgeInvitationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeInvitationInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeInvitationInput) {
    // ucid is written on every call with no Present check, so it is always the first key.
    writer.name("ucid")
    Adapters.a.toJson(writer, customScalarAdapters, value.ucid)
    // When lastAccessTime is Absent no key is added, so the smallest output is the single ucid
    // pair.
    if (value.lastAccessTime is Optional.Present<*>) {
      writer.name("lastAccessTime")
      Adapters.e(Adapters.a).b(writer, customScalarAdapters, value.lastAccessTime)
    }
  }
}
