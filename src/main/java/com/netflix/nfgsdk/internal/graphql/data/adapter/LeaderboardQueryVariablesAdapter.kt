/*
 * Writes the leaderboardName variable of LeaderboardInfoQuery, aliased LeaderboardQuery, as the
 * request's variables object; this is the input side of the same query whose response
 * LeaderboardQueryResponseAdapter parses.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery as LeaderboardQuery

internal object LeaderboardQueryVariablesAdapter : Adapter<LeaderboardQuery> {
    /**
     * Reading variables back is not supported and throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery =
        error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}
