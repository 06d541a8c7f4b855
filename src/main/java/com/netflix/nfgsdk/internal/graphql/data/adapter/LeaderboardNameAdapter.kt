/*
 * Writes the variables of LeaderboardCurrentPlayerEntryQuery (imported as
 * LeaderboardNameOperation) as a single "leaderboardName" JSON entry taken from its
 * leaderboardName property; reading is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as LeaderboardNameOperation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LeaderboardNameAdapter : Adapter<LeaderboardNameOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardNameOperation {
    // Reading these variables from JSON always fails with IllegalStateException, so the adapter
    // can only be used for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNameOperation) {
    writer.name("leaderboardName")
    Adapters.a.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
