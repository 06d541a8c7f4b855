/*
 * Serializes the one variable of the leaderboard query, leaderboardName, as a JSON string field.
 * Parsing is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery as UpdateLeaderboardMutation

object UpdateLeaderboardVariablesAdapter : Adapter<UpdateLeaderboardMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLeaderboardMutation {
        // Always throws, since this adapter only writes variables and never reads them back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLeaderboardMutation) {
        // Only the key and value are written, so the caller must already have opened the enclosing
        // object.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}
