/*
 * Writes a GamePlayerList as GraphQL input JSON and refuses to read one. Its single optional field
 * goes out under "base", encoded by a chain built on DataAccessEventArgs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.GamePlayerList
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GamePlayerListInputAdapter : Adapter<GamePlayerList> {
  /**
   * Reading always throws IllegalStateException, so this adapter works only on the request side.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): GamePlayerList =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: GamePlayerList,
  ) {
    // The property is named value, but it is written under the key "base". When it is Absent,
    // nothing is emitted inside the caller's object.
    if (value.value is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters, value.value)
    }
  }
}
