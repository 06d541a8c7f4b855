/*
 * Writes the three request variables of LeaderboardMoreEntriesBackwardPrevOccurrence, aliased as
 * LeaderboardPageQuery, in a fixed order: leaderboardName, then last, then before. Parsing
 * variables is not supported, and fromJson throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.i
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrence as LeaderboardPageQuery

internal object LeaderboardPageQueryVariablesAdapter : Adapter<LeaderboardPageQuery> {
    /**
     * Throws IllegalStateException through error(), since variables only go out with a request.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPageQuery =
        error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPageQuery) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)

        // last is an Int?, so a null value is still written under its name, as a JSON null.
        writer.name("last")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)

        writer.name("before")
        i.toJson(writer, customScalarAdapters, value.before)
    }
}
