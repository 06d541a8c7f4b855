/*
 * Reads the top entries of a leaderboard's previous occurrence. It has the same shape as the
 * paging query: a nullable root field keyed by `leaderboardName`, narrowed to `NGPLeaderboard`,
 * then `name` and an entries connection whose entry fields come from
 * LeaderboardEntriesFragmentSelections. The difference is the connection field, `topEntries`,
 * which takes only a page-size argument and no `after` argument.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult as NGPLeaderboardResult

/**
 * Compiled selections of the `ngpLeaderboard_previousOccurrence` field with its top entries.
 */
object LeaderboardTopEntriesPrevOccurrenceSelections {
    /**
     * The connection fragment applies only when `__typename` is
     * `NGPLeaderboard_EntriesConnection`, and its fields are shared with the paging query.
     */
    private val entriesConnectionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection"))
            .selections(LeaderboardEntriesFragmentSelections.selections)
            .build(),
    )

    /**
     * The argument `first` is bound to the variable `maxEntries`, so the operation must declare
     * `maxEntries` and not `first`. For example, variables with maxEntries = 10 resolve to first:
     * 10.
     */
    private val topEntriesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("topEntries", NGPLeaderboardEntriesConnection.metric)
            .arguments(listOf(CompiledArgument("first", CompiledVariable("maxEntries"))))
            .selections(entriesConnectionSelections)
            .build(),
    )

    /**
     * `name` and `topEntries` are read only when the typename is `NGPLeaderboard`. Any other
     * result type gives just `__typename`.
     */
    private val leaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(topEntriesSelections).build(),
    )

    private val previousOccurrenceSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpLeaderboard_previousOccurrence", NGPLeaderboardResult.type)
            .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
            .selections(leaderboardSelections)
            .build(),
    )

    /**
     * Unlike the other selection objects shown, this accessor is named root(), so Java callers
     * write LeaderboardTopEntriesPrevOccurrenceSelections.root().
     */
    @JvmStatic
    fun root(): List<CompiledSelection> = previousOccurrenceSelections
}
