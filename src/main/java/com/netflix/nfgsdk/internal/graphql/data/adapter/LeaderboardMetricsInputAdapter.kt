/*
 * Serializes a player-centered leaderboard query value into JSON by writing its name and entry
 * limit. toJson forwards to write, and fromJson is never usable here.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery as LeaderboardMetricsInput

object LeaderboardMetricsInputAdapter : Adapter<LeaderboardMetricsInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardMetricsInput {
    // Any attempt to parse this type throws IllegalStateException, because the adapter only ever
    // writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: LeaderboardMetricsInput,
  ) = write(writer, adapters, value)

  @JvmStatic
  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardMetricsInput) {
    writer.name("leaderboardName")
    Adapters.a.toJson(writer, adapters, value.leaderboardName)

    writer.name("maxEntries")
    Adapters.b.toJson(writer, adapters, value.maxEntries)
  }
}
