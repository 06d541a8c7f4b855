/*
 * Writes the variables of ProfileSwitchQuery as three JSON entries, always all three and always in
 * this order: "profileGuid" from profileId, "profileAccessPin" from pin and "gameplaySessionId"
 * from sessionId.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery as SessionOperation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionAdapter : Adapter<SessionOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionOperation {
    // Parsing is unsupported and always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionOperation) {
    writer.name("profileGuid")
    Adapters.a.toJson(writer, customScalarAdapters, value.profileId)
    writer.name("profileAccessPin")
    // pin and sessionId are written through Adapters.i, while profileId above goes through
    // Adapters.a.
    Adapters.i.toJson(writer, customScalarAdapters, value.pin)
    writer.name("gameplaySessionId")
    Adapters.i.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
