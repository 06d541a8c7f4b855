package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboardEntriesConnection as LeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult as LeaderboardPreviousOccurrenceResult

object LeaderboardPreviousOccurrenceSelections {
    private val moreEntriesSelections: List<CompiledSelection>
    private val onLeaderboard: List<CompiledSelection>
    private val previousOccurrenceResult: List<CompiledSelection>
    private val rootSelections: List<CompiledSelection>

    init {
        // __typename lets the parser confirm the page is an NGPLeaderboard_EntriesConnection
        // before applying the shared entries selections.
        moreEntriesSelections = listOf(CompiledField.Builder("__typename",
                GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection"))
                .selections(LeaderboardEntriesFragmentSelections.selections).build())
        // moreEntries pages backward: the before cursor and the last count both come from
        // operation variables.
        onLeaderboard = listOf(CompiledField.Builder("name", GraphQLID.type.notNull()).build(),
            CompiledField.Builder("moreEntries", LeaderboardEntriesConnection.metric)
                .arguments(listOf(CompiledArgument("before", CompiledVariable("before")),
                    CompiledArgument("last", CompiledVariable("last"))))
                .selections(this.moreEntriesSelections).build())
        previousOccurrenceResult = listOf(CompiledField.Builder("__typename",
                GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard"))
                .selections(this.onLeaderboard).build())
        // The root field is nullable because its type is not wrapped in notNull().
        rootSelections = listOf(CompiledField.Builder("ngpLeaderboard_previousOccurrence",
                LeaderboardPreviousOccurrenceResult.type)
            .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
            .selections(this.previousOccurrenceResult).build())
    }

    @JvmStatic
    fun root(): List<CompiledSelection> {
        return rootSelections
    }
}
