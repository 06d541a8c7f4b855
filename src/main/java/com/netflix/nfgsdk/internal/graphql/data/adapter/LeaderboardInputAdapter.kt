/*
 * Writes a LeaderboardInput as input-type JSON, first leaderboardName and then maxEntries. It is
 * write-only: fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery as LeaderboardInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LeaderboardInputAdapter : Adapter<LeaderboardInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(reader: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardInput) {
    reader.name("leaderboardName")
    Adapters.a.toJson(reader, customScalarAdapters, value.leaderboardName)

    reader.name("maxEntries")
    // maxEntries goes through Adapters.b, while leaderboardName uses Adapters.a, so the two fields
    // are written by different adapters.
    Adapters.b.toJson(reader, customScalarAdapters, value.maxEntries)
  }
}
