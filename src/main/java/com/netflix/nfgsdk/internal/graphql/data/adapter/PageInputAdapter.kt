/*
 * Writes the variables of the backward leaderboard-page query as three named JSON fields:
 * leaderboardName, last and before. Each field goes through its own Adapters value adapter, and
 * fromJson always throws because this type cannot be read from a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardPageQuery

object PageInputAdapter : Adapter<LeaderboardPageQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardPageQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeaderboardPageQuery
  ) {
    // The fields are written in this fixed order with no beginObject or endObject, so they go into
    // the object the caller already has open.
    writer.name("leaderboardName")
    Adapters.a.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("last")
    Adapters.k.toJson(writer, customScalarAdapters, value.last)
    writer.name("before")
    Adapters.i.toJson(writer, customScalarAdapters, value.before)
  }
}
