package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesForwardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.RootQueryType

class LeaderboardMoreEntriesForwardQuery(
    val leaderboardId: String,
    val count: Int?,
    val cursor: String?
) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
    /**
     * The server matches this operation by this id alone, since document() keeps no query text.
     * The id and the selections below must describe the same operation.
     */
    override fun id(): String = "21fe8fd0-861c-492e-a738-3ec1d4051552"

    /**
     * This always throws IllegalStateException. Any path that needs the query text rather than the
     * id fails here.
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "LeaderboardMoreEntriesForward"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LeaderboardMoreEntriesForwardQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesForwardQuery_ResponseAdapter.Data.obj()

    /**
     * This is the selection tree rooted at "data" that the response is read against. It has to
     * stay in step with the response adapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQueryType.type)
        .selections(LeaderboardMoreEntriesForwardQuerySelections.root)
        .build()

    override fun toString(): String = "getLatestDiff(CompositeMetrics=${leaderboardId}, putMetric=${count}, diff=${cursor})"

    /**
     * Equality covers all three variables, so two requests for the same page compare equal even as
     * separate instances.
     */
    override fun equals(other: Any?): Boolean = this === other || other is LeaderboardMoreEntriesForwardQuery && leaderboardId == other.leaderboardId && count == other.count && cursor == other.cursor

    /**
     * A null count or cursor hashes as 0. With both null, the result is leaderboardId.hashCode() *
     * 961.
     */
    override fun hashCode(): Int = (leaderboardId.hashCode() * 31 + (count?.hashCode() ?: 0)) * 31 + (cursor?.hashCode() ?: 0)

    class Data(val metrics: Metrics?) : Query.Data {
        override fun toString(): String = "CompositeMetrics(diff=${metrics})"

        override fun equals(other: Any?): Boolean = this === other || other is Data && metrics == other.metrics

        override fun hashCode(): Int = metrics?.hashCode() ?: 0
    }

    /**
     * processor is non-null, so whenever a Diff is present it always carries the fragment.
     */
    class Diff(
        val name: String,
        val processor: LeaderboardEntriesFragment
    ) {
        override fun toString(): String = "diff(diff=${name}, set=${processor})"

        override fun equals(other: Any?): Boolean = this === other || other is Diff && name == other.name && processor == other.processor

        override fun hashCode(): Int = name.hashCode() * 31 + processor.hashCode()
    }

    class Metrics(
        val name: String,
        val metric: Metric?
    ) {
        override fun toString(): String = "putMetric(getMetric=${name}, diff=${metric})"

        override fun equals(other: Any?): Boolean = this === other || other is Metrics && name == other.name && metric == other.metric

        override fun hashCode(): Int = name.hashCode() * 31 + (metric?.hashCode() ?: 0)
    }

    class Metric(
        val name: String,
        val diff: Diff?
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=${name}, diff=${diff})"

        override fun equals(other: Any?): Boolean = this === other || other is Metric && name == other.name && diff == other.diff

        override fun hashCode(): Int = name.hashCode() * 31 + (diff?.hashCode() ?: 0)
    }

    /**
     * The companion is empty, but it lets extension members be declared on the companion.
     */
    companion object
}
