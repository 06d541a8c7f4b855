/*
 * Write-only adapter that serializes the variables of the leaderboard more-entries query as three
 * named fields; fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery

object LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery {
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery) {
        set(writer, customScalarAdapters, value)
    }

    @JvmStatic
    fun set(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery) {
        // The fields go out in a fixed order: leaderboardName from value.diff, first from
        // value.count and after from value.label. Each is written as a name call followed by its
        // value, inside an object the caller has already opened.
        writer.name("leaderboardName")
        Adapters.a.toJson(writer, customScalarAdapters, value.diff)
        writer.name("first")
        Adapters.k.toJson(writer, customScalarAdapters, value.count)
        writer.name("after")
        Adapters.i.toJson(writer, customScalarAdapters, value.label)
    }
}
