/*
 * Reads LeaderboardEntries from a JSON string through LeaderboardEntries.parse and writes its
 * metric property back out. putMetric gives the same write path as a plain static call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntries
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TestAllocations : Adapter<LeaderboardEntries> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardEntries {
    val string = reader.nextString()
    // !! throws a NullPointerException when the reader returns a null string.
    return LeaderboardEntries.parse(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeaderboardEntries,
  ) {
    writer.value(value.metric)
  }

  @JvmStatic
  public fun putMetric(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeaderboardEntries,
  ) {
    writer.value(value.metric)
  }
}
