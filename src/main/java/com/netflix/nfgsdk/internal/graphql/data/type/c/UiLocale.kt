package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object UiLocale : Adapter<LeaderboardOption> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardOption {
    val string = reader.nextString()
    // A JSON null throws NullPointerException at the !! before parse runs.
    return LeaderboardOption.putMetric(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeaderboardOption,
  ) {
    writer.value(value.set())
  }

  @JvmStatic
  public fun getMetric(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    option: LeaderboardOption,
  ) {
    writer.value(option.set())
  }
}
