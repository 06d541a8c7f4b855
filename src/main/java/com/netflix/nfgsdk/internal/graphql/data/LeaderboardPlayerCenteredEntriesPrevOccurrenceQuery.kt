package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.RootQueryType

class LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(
    val leaderboardId: String,
    val reset: Int
) : Query<LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.Data> {
    /**
     * The server matches this operation by this id alone, since document() keeps no query text.
     * The id and the selections below must describe the same operation.
     */
    override fun id(): String = "3ab53e4c-2075-40b0-9256-24765652fc4f"

    /**
     * This always throws IllegalStateException. Any path that needs the query text rather than the
     * id fails here.
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_ResponseAdapter.Data.obj()

    /**
     * This is the selection tree rooted at "data" that the response is read against. It has to
     * stay in step with the response adapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQueryType.type)
        .selections(LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections.root)
        .build()

    override fun toString(): String = "getLatestDiffAndReset(CompositeMetrics=${leaderboardId}, getMetric=${reset})"

    /**
     * Two queries are equal when they share a leaderboardId and a reset value, even as separate
     * instances.
     */
    override fun equals(other: Any?): Boolean = this === other || other is LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery && leaderboardId == other.leaderboardId && reset == other.reset

    /**
     * Integer.hashCode(reset) equals reset itself. For example, reset 3 gives
     * leaderboardId.hashCode() * 31 + 3.
     */
    override fun hashCode(): Int = leaderboardId.hashCode() * 31 + Integer.hashCode(reset)

    /**
     * Every level from Reset down to Page.processor is nullable. A caller has to check each step
     * before it reaches the entries fragment.
     */
    class Data(val reset: Reset?) : Query.Data {
        override fun toString(): String = "diff(diff=${reset})"

        override fun equals(other: Any?): Boolean = this === other || other is Data && reset == other.reset

        override fun hashCode(): Int = reset?.hashCode() ?: 0
    }

    class Reset(
        val name: String,
        val entries: Entries?
    ) {
        override fun toString(): String = "set(CompositeMetrics=${name}, getMetric=${entries})"

        override fun equals(other: Any?): Boolean = this === other || other is Reset && name == other.name && entries == other.entries

        override fun hashCode(): Int = name.hashCode() * 31 + (entries?.hashCode() ?: 0)
    }

    class Entries(
        val name: String,
        val page: Page?
    ) {
        override fun toString(): String = "putMetric(putMetric=${name}, CompositeMetrics=${page})"

        override fun equals(other: Any?): Boolean = this === other || other is Entries && name == other.name && page == other.page

        override fun hashCode(): Int = name.hashCode() * 31 + (page?.hashCode() ?: 0)
    }

    /**
     * Here processor may be null, unlike Diff.processor in the forward query, which is always
     * present when a Diff exists.
     */
    class Page(
        val name: String,
        val processor: LeaderboardEntriesFragment?
    ) {
        override fun toString(): String = "CompositeMetrics(set=${name}, diff=${processor})"

        override fun equals(other: Any?): Boolean = this === other || other is Page && name == other.name && processor == other.processor

        override fun hashCode(): Int = name.hashCode() * 31 + (processor?.hashCode() ?: 0)
    }

    /**
     * The companion is empty, but it lets extension members be declared on the companion.
     */
    companion object
}
