/*
 * Serializes the LeaderboardMoreEntriesForwardQuery variables as leaderboardName, first and after,
 * in that order. fromJson always throws IllegalStateException, because this adapter handles an
 * input type and is never used to parse a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LeaderboardPageInputAdapter :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery =
      throw IllegalStateException("Input type used in output position")

  /**
   * Emits three name/value pairs without beginning or ending an object itself, and each value goes
   * through its own Adapters member.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery,
  ) {
    writer.name("leaderboardName")
    Adapters.a.toJson(writer, customScalarAdapters, value.leaderboardName)

    writer.name("first")
    Adapters.k.toJson(writer, customScalarAdapters, value.first)

    writer.name("after")
    Adapters.i.toJson(writer, customScalarAdapters, value.after)
  }
}
