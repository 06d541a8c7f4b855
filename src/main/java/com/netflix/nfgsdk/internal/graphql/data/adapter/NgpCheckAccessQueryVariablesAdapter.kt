/*
 * Writes the access-check query's variables as three named string fields in a fixed order. Like
 * the other input-side adapters here, it refuses to read and throws an exception instead.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NgpCheckAccessQueryVariablesAdapter : Adapter<NgpCheckAccessQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpCheckAccessQuery {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NgpCheckAccessQuery
  ) {
    // Every name is written even when its value is null, so a missing token goes out as an
    // explicit JSON null rather than an absent key. For example, a null gameplaySessionId yields
    // "gameplaySessionId": null.
    writer.name("ngpToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
    writer.name("gamerAccessToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gamerAccessToken)
    writer.name("gameplaySessionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
  }
}
