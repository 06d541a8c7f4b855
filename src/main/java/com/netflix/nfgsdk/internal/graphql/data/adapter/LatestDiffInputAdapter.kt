/*
 * Writes the leaderboard name and entry limit of a query value out as JSON for the request.
 * Reading is refused, so the adapter works in one direction only, and toJson just hands off to
 * write.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as LatestDiffInput

object LatestDiffInputAdapter : Adapter<LatestDiffInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LatestDiffInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: LatestDiffInput,
  ) = write(writer, adapters, value)

  @JvmStatic
  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LatestDiffInput) {
    writer.name("leaderboardName")
    Adapters.a.toJson(writer, adapters, value.leaderboardName)

    writer.name("maxEntries")
    Adapters.b.toJson(writer, adapters, value.maxEntries)
  }
}
