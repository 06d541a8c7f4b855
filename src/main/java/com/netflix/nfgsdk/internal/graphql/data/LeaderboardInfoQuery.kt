/*
 * Describes a GraphQL query that fetches one leaderboard by leaderboardName and gives back a tree
 * of immutable result classes. The operation is identified by id(), because document() always
 * throws instead of returning query text. LeaderboardQueryVariablesAdapter writes the variables.
 * LeaderboardQueryResponseAdapter parses the response into Data, then NgpLeaderboard,
 * OnNGPLeaderboard and RecurringState, which wraps a cancelExclusiveAction fragment. Every class
 * defines equals, hashCode and toString over its properties, so any two results or queries with
 * the same contents are interchangeable as keys.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries as cancelExclusiveAction
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * GraphQL query operation "LeaderboardInfo".
 */
class LeaderboardInfoQuery(
    val leaderboardName: String
) : Query<LeaderboardInfoQuery.Data> {

    /**
     * Empty, but it gives LeaderboardInfoQuery.Companion as a target for extension members.
     */
    companion object {}

    // The query document is not shipped with this operation.
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "LeaderboardInfo"

    /**
     * Fixed operation id; since document() always throws, this id is the only identifier the
     * operation offers for its text.
     */
    override fun id(): String = "453e4072-362e-45b1-b7b8-c7096397ec21"

    /**
     * Writes leaderboardName as this operation's variables.
     */
    override fun adapter(): Adapter<Data> = LeaderboardQueryResponseAdapter.NgpLeaderboardAdapter.obj()

    /**
     * The selection tree is taken from LeaderboardMoreEntriesForwardPrevOccurrenceQuery.putMetric(), not from a
     * member of this class. Response parsing and any cache lookups follow that tree.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Delegates to LeaderboardQueryVariablesAdapter with this instance, so the adapter can
        // read leaderboardName from it; customScalarAdapters is passed along as received.
        LeaderboardQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Two instances with the same leaderboardName are equal and hash alike, so they count as the same
     * operation with the same variables.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryType.type
    ).selections(com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardInfoQuerySelections.putMetric()).build()

    /**
     * Checks the reference first, then the type; the is-check also rejects null, so only a
     * non-null LeaderboardInfoQuery reaches the leaderboardName comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfoQuery) return false
        val __that = other
        return this.leaderboardName == __that.leaderboardName
    }

    /**
     * Hashes the same single field that equals compares, so equal queries always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        return leaderboardName.hashCode()
    }

    override fun toString(): String {
        return "CompositeMetricsCollector(leaderboardName=$leaderboardName)"
    }

    /**
     * Typed view of the leaderboard: name is always present, while totalPlayerEntries and
     * recurringState may each be null.
     */
    class OnNGPLeaderboard(
        val name: String,
        val totalPlayerEntries: Int?,
        val recurringState: RecurringState?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPLeaderboard) return false
            val __that = other
            return this.name == __that.name &&
        this.totalPlayerEntries == __that.totalPlayerEntries &&
        this.recurringState == __that.recurringState
        }

        /**
         * Combines the field hashes with the multiplier 31, and a null field adds 0; with both
         * nullable fields null the result is 961 times name.hashCode(), wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var __result = name.hashCode()
            // The labels in this text do not match the property names. They appear in the order
            // name, totalPlayerEntries, recurringState.
            __result = 31 * __result + totalPlayerEntries.hashCode()
            __result = 31 * __result + recurringState.hashCode()
            return __result
        }

        override fun toString(): String {
            // exclusiveAction is non-null, so a RecurringState value always carries a
            // cancelExclusiveAction.
            return "getMetric(NgpLeaderboard=$name, putMetric=$totalPlayerEntries, diff=$recurringState)"
        }
    }

    /**
     * Holds the concrete __typename and a nullable OnNGPLeaderboard view; equality and hashing
     * cover both fields.
     */
    class NgpLeaderboard(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpLeaderboard) return false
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
            return "NgpLeaderboard(diff=$__typename, getMetric=$onNGPLeaderboard)"
        }
    }

    /**
     * Pairs the non-null cancelExclusiveAction fragment with its __typename; equality depends on
     * the fragment's own equals.
     */
    class RecurringState(
        val __typename: String,
        val recurringStateFragment: cancelExclusiveAction
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecurringState) return false
            val __that = other
            return this.__typename == __that.__typename &&
        this.recurringStateFragment == __that.recurringStateFragment
        }

        override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + recurringStateFragment.hashCode()
            return __result
        }

        override fun toString(): String {
            return "set(NgpLeaderboard=$__typename, set=$recurringStateFragment)"
        }
    }

    /**
     * Root result built by the response adapter; ngpLeaderboard is nullable, so a Data can exist
     * without any leaderboard.
     */
    class Data(
        val ngpLeaderboard: NgpLeaderboard?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            val __that = other
            return this.ngpLeaderboard == __that.ngpLeaderboard
        }

        override fun hashCode(): Int {
            // A null ngpLeaderboard hashes to 0 through Kotlin's hashCode on nullable values.
            return ngpLeaderboard.hashCode()
        }

        override fun toString(): String {
            return "putMetric(diff=$ngpLeaderboard)"
        }
    }
}
