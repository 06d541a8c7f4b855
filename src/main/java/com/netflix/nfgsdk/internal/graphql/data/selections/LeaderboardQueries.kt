/*
 * Builds the selection tree for the ngpLeaderboard_previousOccurrence field, which is looked up by
 * leaderboardName. The response passes through an NGPLeaderboard fragment that reads the
 * leaderboard name and one page of entries from moreEntries. The entry fields come from the shared
 * entries-connection fragment. Lists are declared innermost first because object properties
 * initialize in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboardEntriesConnection

object LeaderboardQueries {

    /**
     * Type check plus the shared connection fields for the page that moreEntries returns.
     */
    private val innerEntriesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "NGPLeaderboard_EntriesConnection",
            listOf(
                "NGPLeaderboard_EntriesConnection"
            )
        )
            .selections(LeaderboardEntriesFragmentSelections.selections).build()
    )

    /**
     * moreEntries is paged by the after and first arguments, each read from an operation variable
     * of the same name. name is the only other field read directly on the leaderboard.
     */
    private val entriesFieldsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", CompiledGraphQL.b(GraphQLID.type)).build(),
        CompiledField.Builder("moreEntries", NGPLeaderboardEntriesConnection.metric)
            .arguments(
                listOf(
                    CompiledArgument("after", CompiledVariable("after")),
                    CompiledArgument("first", CompiledVariable("first"))
                )
            )
            .selections(innerEntriesSelections).build()
    )

    /**
     * The NGPLeaderboard fragment applies only when the returned __typename matches it, so name
     * and entries are read only for leaderboard results.
     */
    private val previousOccurrenceSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "NGPLeaderboard",
            listOf(
             "NGPLeaderboard"
            )
        )
            .selections(entriesFieldsSelections)
            .build()
    )

    val leaderboardQuerySelection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "ngpLeaderboard_previousOccurrence",
            NGPLeaderboard.set(),
        )
            .arguments(
                listOf(
                    CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
                )
            )
            .selections(previousOccurrenceSelections)
            .build()
    )
}
