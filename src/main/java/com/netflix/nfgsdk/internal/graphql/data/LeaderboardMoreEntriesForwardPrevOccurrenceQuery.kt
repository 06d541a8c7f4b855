/*
 * Describes a GraphQL query that asks for leaderboard entries of a leaderboard's previous
 * occurrence, taking the required variable diff and the optional variables count and label. The
 * query has no document text, since document() throws, so it is sent by id(). The variables
 * adapter writes the variables, SnapshotAdapters.DataAdapter turns the response into Data, and
 * LeaderboardQueries.leaderboardQuerySelection supplies the selection tree under the data root.
 * The result nests Data, then NgpLeaderboard_previousOccurrence, OnNGPLeaderboard and MoreEntries,
 * which wraps a getProcessorCountFromProc fragment. All classes compare and hash by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.a.SnapshotAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as getProcessorCountFromProc
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * GraphQL query operation "LeaderboardMoreEntriesForwardPrevOccurrence".
 */
class LeaderboardMoreEntriesForwardPrevOccurrenceQuery(
    val diff: String,
    val count: Int?,
    val label: String?
) : Query<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {

    companion object {}

    // The query document is not shipped with this operation.
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * Operation name reported alongside the id.
     */
    override fun name(): String = "LeaderboardMoreEntriesForwardPrevOccurrence"

    /**
     * Fixed operation id; document() always throws, so this id is the operation's only identifier
     * for its text.
     */
    override fun id(): String = "5c870bee-fdfc-4e31-8139-9584b0d8ede4"

    /**
     * obj() wraps SnapshotAdapters.DataAdapter as an object adapter that reads the response JSON
     * into Data.
     */
    override fun adapter(): Adapter<Data> = SnapshotAdapters.DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this instance to the variables adapter's set, so that it can read diff, count and
        // label when writing the variables.
        LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter.set(writer, customScalarAdapters, this)
    }

    /**
     * Root field is named data and typed QueryType; its selections come from
     * LeaderboardQueries.leaderboardQuerySelection and not from this class.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryType.type
    ).selections(com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardQueries.leaderboardQuerySelection).build()

    /**
     * Compares all three variables with ==, so two null counts or labels count as equal and
     * queries with the same diff and no count or label are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardMoreEntriesForwardPrevOccurrenceQuery) return false
        val __that = other
        return this.diff == __that.diff &&
        this.count == __that.count &&
        this.label == __that.label
    }

    /**
     * metric is nullable, so a NgpLeaderboard_previousOccurrence may hold only a name.
     */
    override fun hashCode(): Int {
        // Example: with diff "a" (hash 97), count null and label null, the result is (31 × 97 + 0)
        // × 31 + 0 = 93217; with count 10 it becomes (3007 + 10) × 31 = 93527.
        var __result = diff.hashCode()
        __result = 31 * __result + count.hashCode()
        __result = 31 * __result + label.hashCode()
        return __result
    }

    override fun toString(): String {
        return "CompositeMetricsCollectorBuilder(getMetric=$diff, CompositeMetrics=$count, set=$label)"
    }

    /**
     * fragment is non-null, so every MoreEntries value carries a getProcessorCountFromProc.
     */
    class NgpLeaderboard_previousOccurrence(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?
    ) {
        /**
         * Equality requires the same __typename and an equal nullable onNGPLeaderboard; two nulls
         * match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpLeaderboard_previousOccurrence) return false
            val __that = other
            return this.__typename == __that.__typename &&
        this.onNGPLeaderboard == __that.onNGPLeaderboard
        }

        override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + onNGPLeaderboard.hashCode()
            return __result
        }

        override fun toString(): String {
            return "set(getMetric=$__typename, putMetric=$onNGPLeaderboard)"
        }
    }

    /**
     * name is always present, but moreEntries may be null, and then this level carries no entries
     * fragment.
     */
    class OnNGPLeaderboard(
        val name: String,
        val moreEntries: MoreEntries?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPLeaderboard) return false
            val __that = other
            return this.name == __that.name &&
        this.moreEntries == __that.moreEntries
        }

        override fun hashCode(): Int {
            var __result = name.hashCode()
            __result = 31 * __result + moreEntries.hashCode()
            return __result
        }

        override fun toString(): String {
            return "getMetric(putMetric=$name, CompositeMetrics=$moreEntries)"
        }
    }

    /**
     * Pairs __typename with the entries fragment; equals and hashCode depend on the fragment's own
     * implementations.
     */
    class MoreEntries(
        val __typename: String,
        val leaderboardEntries: getProcessorCountFromProc
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoreEntries) return false
            val __that = other
            return this.__typename == __that.__typename &&
        this.leaderboardEntries == __that.leaderboardEntries
        }

        override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + leaderboardEntries.hashCode()
            return __result
        }

        override fun toString(): String {
            return "diff(diff=$__typename, CompositeMetrics=$leaderboardEntries)"
        }
    }

    /**
     * The labels in this text do not match the property names. They appear in the order __typename,
     * fragments.
     */
    class Data(
        val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?
    ) : Query.Data {
        /**
         * Two Data values are equal when both previous-occurrence fields are equal, including when
         * both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            val __that = other
            return this.ngpLeaderboard_previousOccurrence == __that.ngpLeaderboard_previousOccurrence
        }

        override fun hashCode(): Int {
            // A null previous occurrence hashes to 0.
            return ngpLeaderboard_previousOccurrence.hashCode()
        }

        override fun toString(): String {
            return "putMetric(getMetric=$ngpLeaderboard_previousOccurrence)"
        }
    }
}
