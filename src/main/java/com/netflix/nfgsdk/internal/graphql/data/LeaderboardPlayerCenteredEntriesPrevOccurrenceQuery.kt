/*
 * Builds a query from a leaderboard name and a required maxEntries count, and models its response
 * as nested value classes. Variables go out through LeaderboardInputAdapter, which receives the
 * query itself. Responses come back through PreviousOccurrenceQueryAdapter.DataAdapter wrapped by
 * obj(). LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections.root gives the response
 * shape. A reader walks from Data.previousOccurrence to onLeaderboard, then to
 * playerCentricEntries, then to the LeaderboardEntries fragment. Each class compares and hashes by
 * its field values; a null field equals only another null and adds 0 to the hash.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PreviousOccurrenceQueryAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as RootQueryType

class LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(
    val leaderboardName: String,
    val maxEntries: Int
) : Query<LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.Data> {
    override fun id(): String = "3ab53e4c-2075-40b0-9256-24765652fc4f"

    /**
     * Any call to document() throws IllegalStateException, so callers have to rely on id() and
     * name() rather than on query text.
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // maxEntries is a non-null Int, so the instance passed here always carries a count; how it
        // is written to JSON is left to LeaderboardInputAdapter.
        LeaderboardInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter as the adapter for the response's data object, which is read into
     * the Data class below.
     */
    override fun adapter(): Adapter<Data> = PreviousOccurrenceQueryAdapter.DataAdapter.obj()

    /**
     * The selection tree lives in a separate selections object, so any change to these classes'
     * fields has to stay in step with it and with DataAdapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQueryType.type)
        .selections(LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections.root)
        .build()

    override fun toString(): String = "getLatestDiffAndReset(CompositeMetrics=${leaderboardName}, getMetric=${maxEntries})"

    /**
     * Two queries are equal when they share a leaderboardName and a maxEntries value, even as separate
     * instances.
     */
    override fun equals(other: Any?): Boolean = this === other || other is LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery && leaderboardName == other.leaderboardName && maxEntries == other.maxEntries

    /**
     * Integer.hashCode(maxEntries) equals maxEntries itself. For example, maxEntries 3 gives
     * leaderboardName.hashCode() * 31 + 3.
     */
    override fun hashCode(): Int = leaderboardName.hashCode() * 31 + Integer.hashCode(maxEntries)

    /**
     * Every level from PreviousOccurrence down to PlayerCentricEntries.processor is nullable. A caller has to check each step
     * before it reaches the entries fragment.
     */
    class Data(val previousOccurrence: PreviousOccurrence?) : Query.Data {
        override fun toString(): String = "diff(diff=${previousOccurrence})"

        override fun equals(other: Any?): Boolean = this === other || other is Data && previousOccurrence == other.previousOccurrence

        override fun hashCode(): Int = previousOccurrence?.hashCode() ?: 0
    }

    class PreviousOccurrence(
        val __typename: String,
        val onLeaderboard: OnLeaderboard?
    ) {
        override fun toString(): String = "set(CompositeMetrics=${__typename}, getMetric=${onLeaderboard})"

        override fun equals(other: Any?): Boolean = this === other || other is PreviousOccurrence && __typename == other.__typename && onLeaderboard == other.onLeaderboard

        /**
         * For example, with no onLeaderboard and a __typename that hashes to 4, the result is 4 *
         * 31 + 0 = 124.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + (onLeaderboard?.hashCode() ?: 0)
    }

    class OnLeaderboard(
        val name: String,
        val playerCentricEntries: PlayerCentricEntries?
    ) {
        override fun toString(): String = "putMetric(putMetric=${name}, CompositeMetrics=${playerCentricEntries})"

        /**
         * Two OnLeaderboard values with the same name still differ when only one of them has
         * playerCentricEntries.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OnLeaderboard && name == other.name && playerCentricEntries == other.playerCentricEntries

        override fun hashCode(): Int = name.hashCode() * 31 + (playerCentricEntries?.hashCode() ?: 0)
    }

    class PlayerCentricEntries(
        val __typename: String,
        val leaderboardEntriesFragment: LeaderboardEntriesFragment?
    ) {
        override fun toString(): String = "CompositeMetrics(set=${__typename}, diff=${leaderboardEntriesFragment})"

        override fun equals(other: Any?): Boolean = this === other || other is PlayerCentricEntries && __typename == other.__typename && leaderboardEntriesFragment == other.leaderboardEntriesFragment

        /**
         * When the fragment is null, the hash is __typename.hashCode() * 31, which can collide
         * with other instances, yet equals still keeps them apart by comparing the fragment.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + (leaderboardEntriesFragment?.hashCode() ?: 0)
    }

    companion object
}
