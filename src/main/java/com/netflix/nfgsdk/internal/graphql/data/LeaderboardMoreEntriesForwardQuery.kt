/*
 * Builds a query from a leaderboard name and optional first and after values, and models its
 * response as nested value classes. Variables go out through LeaderboardPageInputAdapter.
 * Responses come back through NgpLeaderboardAdapter wrapped by obj(). LeaderboardEntriesSelections
 * gives the response shape. A reader follows Data.metric to NgpLeaderboard, then its metric to
 * OnNGPLeaderboard, then moreEntries to MoreEntries, and finally MoreEntries.metric, the
 * LeaderboardEntries fragment; every step but the last is nullable. All classes compare and hash
 * by field values, so equal queries or responses can stand in for each other as map keys or set
 * members.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPageInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as RootQueryType

class LeaderboardMoreEntriesForwardQuery(
    val leaderboardName: String,
    val first: Int?,
    val after: String?
) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
    override fun id(): String = "21fe8fd0-861c-492e-a738-3ec1d4051552"

    /**
     * The query text is not kept in this class: any call to document() throws
     * IllegalStateException, so only id() and name() identify the operation.
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "LeaderboardMoreEntriesForward"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query instance is handed over, so LeaderboardPageInputAdapter, not this class,
        // decides what goes into the variables JSON.
        LeaderboardPageInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = LeaderboardAdapters.NgpLeaderboardAdapter.obj()

    /**
     * The selection tree comes from a separate selections object, so a change to these classes'
     * fields has to stay in step with it and with NgpLeaderboardAdapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQueryType.type)
        .selections(LeaderboardEntriesSelections.getRoot())
        .build()

    override fun toString(): String = "getLatestDiff(CompositeMetrics=${leaderboardName}, putMetric=${first}, diff=${after})"

    /**
     * A null first or after matches only another null. The identity check returns early when both
     * sides are the same instance.
     */
    override fun equals(other: Any?): Boolean = this === other || other is LeaderboardMoreEntriesForwardQuery && leaderboardName == other.leaderboardName && first == other.first && after == other.after

    /**
     * A null first or after hashes as 0. With both null, the result is leaderboardName.hashCode() *
     * 961.
     */
    override fun hashCode(): Int = (leaderboardName.hashCode() * 31 + (first?.hashCode() ?: 0)) * 31 + (after?.hashCode() ?: 0)

    class Data(val metric: NgpLeaderboard?) : Query.Data {
        override fun toString(): String = "CompositeMetrics(diff=${metric})"

        override fun equals(other: Any?): Boolean = this === other || other is Data && metric == other.metric

        // A Data with no metric hashes to 0, which agrees with equals, where two null metrics are
        // equal.
        override fun hashCode(): Int = metric?.hashCode() ?: 0
    }

    /**
     * processor is non-null, so whenever a MoreEntries is present it always carries the fragment.
     */
    class MoreEntries(
        val __typename: String,
        val metric: LeaderboardEntriesFragment
    ) {
        override fun toString(): String = "diff(diff=${__typename}, set=${metric})"

        override fun equals(other: Any?): Boolean = this === other || other is MoreEntries && __typename == other.__typename && metric == other.metric

        /**
         * For example, if __typename hashes to 2 and metric hashes to 5, the result is 2 * 31 + 5
         * = 67.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + metric.hashCode()
    }

    class NgpLeaderboard(
        val __typename: String,
        val metric: OnNGPLeaderboard?
    ) {
        override fun toString(): String = "putMetric(getMetric=${__typename}, diff=${metric})"

        override fun equals(other: Any?): Boolean = this === other || other is NgpLeaderboard && __typename == other.__typename && metric == other.metric

        override fun hashCode(): Int = __typename.hashCode() * 31 + (metric?.hashCode() ?: 0)
    }

    class OnNGPLeaderboard(
        val name: String,
        val moreEntries: MoreEntries?
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=${name}, moreEntries=${moreEntries})"

        override fun equals(other: Any?): Boolean = this === other || other is OnNGPLeaderboard && name == other.name && moreEntries == other.moreEntries

        /**
         * A missing moreEntries adds 0, so the hash is then just name.hashCode() * 31.
         */
        override fun hashCode(): Int = name.hashCode() * 31 + (moreEntries?.hashCode() ?: 0)
    }

    companion object
}
