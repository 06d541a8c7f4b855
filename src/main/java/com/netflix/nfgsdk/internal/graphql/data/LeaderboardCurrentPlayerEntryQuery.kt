/*
 * Models one GraphQL query that asks for a leaderboard by leaderboardName and for its
 * currentPlayerEntry, for use with an Apollo Kotlin client. The client identifies the operation by
 * id and name and writes the variables through LeaderboardNameAdapter. It then parses the reply
 * with the adapter from adapter() into a chain of Data, NgpLeaderboard, OnNGPLeaderboard and
 * CurrentPlayerEntry, whose entry fields arrive as a LeaderboardEntryFragment. Each link in that
 * chain is nullable, so a reader must check every step. rootField ties the root data field to
 * QueryType and the generated selections, and every class compares and hashes by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardNameAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardCurrentPlayerEntrySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * GraphQL query "LeaderboardCurrentPlayerEntry". The query document is not bundled;
 * the operation is sent by its id.
 */
class LeaderboardCurrentPlayerEntryQuery(
    val leaderboardName: String,
) : Query<LeaderboardCurrentPlayerEntryQuery.Data> {
    /**
     * A fixed id: since document() yields no text, this value together with name() is what
     * identifies the operation when it is sent.
     */
    override fun id(): String = "9ca12e14-7dc3-42bb-97ad-8a6d28483a20"

    /**
     * Every call throws IllegalStateException, so anything that needs the document text, such as
     * sending the full query instead of the id, fails at this point.
     */
    override fun document(): String =
        throw IllegalStateException(
            "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it",
        )

    override fun name(): String = "LeaderboardCurrentPlayerEntry"

    /**
     * obj() wraps the generated response adapter so it reads and writes Data as a JSON object; the
     * nested classes below are built through it.
     */
    override fun adapter(): Adapter<Data> = LeaderboardCurrentPlayerEntryResponseAdapter.Data.obj()

    /**
     * The root field is named data and typed with QueryType.type; Apollo walks this field tree,
     * with the generated selections, when it normalizes a response into its cache.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", QueryType.type)
            .selections(LeaderboardCurrentPlayerEntrySelections.root())
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter reads the variables from this instance, so leaderboardName is the value that gets
        // written.
        LeaderboardNameAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Only leaderboardName takes part, so two queries built with the same leaderboardName are equal and
     * interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardCurrentPlayerEntryQuery) return false
        if (leaderboardName != other.leaderboardName) return false
        return true
    }

    /**
     * Hashing only leaderboardName keeps hashCode consistent with equals, so equal queries always
     * produce the same hash.
     */
    override fun hashCode(): Int = leaderboardName.hashCode()

    /**
     * The labels in this text are fixed words rather than property names; the one value shown is
     * leaderboardName.
     */
    override fun toString(): String = "toString(putMetric=$leaderboardName)"

    /**
     * The explicit equals, hashCode and toString here replace the versions the data class would
     * generate, while copy and componentN are still generated.
     */
    data class Data(
        val ngpLeaderboard: NgpLeaderboard?,
    ) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (ngpLeaderboard != other.ngpLeaderboard) return false
            return true
        }

        /**
         * Data with a null ngpLeaderboard hashes to 0.
         */
        override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

        override fun toString(): String = "set(getMetric=$ngpLeaderboard)"
    }

    /**
     * __typename names the concrete GraphQL type of the object; onNGPLeaderboard may be null even
     * when ngpLeaderboard is present, so reach name and currentPlayerEntry through a null check at
     * each step.
     */
    data class NgpLeaderboard(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpLeaderboard) return false
            if (__typename != other.__typename) return false
            if (onNGPLeaderboard != other.onNGPLeaderboard) return false
            return true
        }

        /**
         * Standard 31-based combination where a null onNGPLeaderboard adds 0. Example: __typename hash 5 with a
         * null onNGPLeaderboard gives 31 * 5 + 0 = 155.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "getMetric(CompositeMetrics=$__typename, diff=$onNGPLeaderboard)"
    }

    data class OnNGPLeaderboard(
        val name: String,
        val currentPlayerEntry: CurrentPlayerEntry?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPLeaderboard) return false
            if (name != other.name) return false
            if (currentPlayerEntry != other.currentPlayerEntry) return false
            return true
        }

        /**
         * Example: a name hash of 7 with a currentPlayerEntry hash of 2 gives 31 * 7 + 2 = 219.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (currentPlayerEntry?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "putMetric(putMetric=$name, set=$currentPlayerEntry)"
    }

    /**
     * leaderboardEntryFields carries the LeaderboardEntryFragment fields of the entry and may be
     * null, in which case hashCode below is just 31 times the __typename hash.
     */
    data class CurrentPlayerEntry(
        val __typename: kotlin.String,
        val leaderboardEntryFields: LeaderboardEntryFragment?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentPlayerEntry) return false
            if (__typename != other.__typename) return false
            if (leaderboardEntryFields != other.leaderboardEntryFields) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (leaderboardEntryFields?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "diff(diff=$__typename, getMetric=$leaderboardEntryFields)"
    }

    /**
     * Empty companion object; its only effect is that extension members can be declared on
     * LeaderboardCurrentPlayerEntryQuery.Companion.
     */
    companion object
}
