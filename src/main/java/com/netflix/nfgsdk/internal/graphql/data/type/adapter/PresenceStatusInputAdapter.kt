/*
 * Writes a PresenceStatus as GraphQL input JSON with up to two keys, and has no reader. The first
 * field goes under "base" through PresenceStatusBaseInputAdapter. The second goes under
 * "capabilitiesByButton" through RegisterForPushNotificationsEndedInputAdapter, which writes a
 * nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PresenceStatusInputAdapter : Adapter<PresenceStatus> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PresenceStatus
      = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: PresenceStatus,
  ) {
    // Each field is checked on its own, so the output may contain both keys, only one, or none.
    // When both are present, "base" comes first.
    if (value.first is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(PresenceStatusBaseInputAdapter))).b(writer, adapters, value.first)
    }
    // The nested object's keys are decided by RegisterForPushNotificationsEndedInputAdapter, so
    // its Optional fields are filtered separately from this one.
    if (value.second is Optional.Present) {
      writer.name("capabilitiesByButton")
      Adapters.e(Adapters.b(Adapters.d(RegisterForPushNotificationsEndedInputAdapter))).b(writer, adapters, value.second)
    }
  }
}
