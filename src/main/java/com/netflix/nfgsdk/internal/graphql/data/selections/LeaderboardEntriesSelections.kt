/*
 * Builds the selection tree for paging a named leaderboard. `ngpLeaderboard` takes
 * `leaderboardName` and narrows to the `NGPLeaderboard` type, where it reads `name` and a
 * `moreEntries` connection driven by the `after` and `first` variables. The fields of each entry
 * come from LeaderboardEntriesFragmentSelections, so changing what an entry holds is done there
 * and affects every query that shares it.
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
 * Compiled selections of the `ngpLeaderboard` field, paging through further entries.
 */
object LeaderboardEntriesSelections {
    /**
     * `__typename` decides whether the connection fragment applies. Its fields are the shared list
     * in LeaderboardEntriesFragmentSelections.selections.
     */
    private val entriesConnectionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection"))
            .selections(LeaderboardEntriesFragmentSelections.selections)
            .build(),
    )

    /**
     * `after` and `first` are each bound to a variable of the same name, so paging changes only
     * the variable values and never this tree. `moreEntries` has no notNull, so it may be absent
     * from a response.
     */
    private val moreEntriesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("moreEntries", NGPLeaderboardEntriesConnection.metric)
            .arguments(
                listOf(
                    CompiledArgument("after", CompiledVariable("after")),
                    CompiledArgument("first", CompiledVariable("first")),
                ),
            )
            .selections(entriesConnectionSelections)
            .build(),
    )

    /**
     * When the result's typename is not `NGPLeaderboard`, only `__typename` is read, and `name`
     * and `moreEntries` are missing for that result.
     */
    private val leaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(moreEntriesSelections).build(),
    )

    /**
     * The root field is nullable and takes a single argument, `leaderboardName`, from the variable
     * of the same name.
     */
    private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpLeaderboard", NGPLeaderboardResult.type)
            .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
            .selections(leaderboardSelections)
            .build(),
    )

    @JvmStatic
    fun getRoot(): List<CompiledSelection> = ngpLeaderboardSelections
}
