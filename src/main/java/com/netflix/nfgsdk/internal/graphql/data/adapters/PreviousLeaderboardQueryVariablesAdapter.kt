/*
 * Writes the two variables of the previous-occurrence leaderboard query, leaderboardName and
 * maxEntries, as JSON name/value pairs, and refuses to read them.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PreviousLeaderboardQueryVariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery {
    // This adapter is write-only, so every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery) {
    writer.name("leaderboardName")
    // Keys and values are written in pairs, leaderboardName then maxEntries, into an object the
    // caller has already opened.
    Adapters.a.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    Adapters.b.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
