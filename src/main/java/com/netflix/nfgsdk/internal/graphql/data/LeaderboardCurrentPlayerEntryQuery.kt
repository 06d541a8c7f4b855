package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardCurrentPlayerEntrySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * GraphQL query "LeaderboardCurrentPlayerEntry". The query document is not bundled;
 * the operation is sent by its id.
 */
class LeaderboardCurrentPlayerEntryQuery(
    val metric: String,
) : Query<LeaderboardCurrentPlayerEntryQuery.Data> {
    /**
     * Operation id sent in place of the query text. The server resolves it to its stored document,
     * so the id must change together with that document.
     */
    override fun id(): String = "9ca12e14-7dc3-42bb-97ad-8a6d28483a20"

    /**
     * Always throws because no query text is kept. Any path that needs the document rather than
     * the id fails with IllegalStateException.
     */
    override fun document(): String =
        throw IllegalStateException(
            "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it",
        )

    override fun name(): String = "LeaderboardCurrentPlayerEntry"

    override fun adapter(): Adapter<Data> = LeaderboardCurrentPlayerEntryResponseAdapter.Data.obj()

    /**
     * Root field is typed as the query root. Its selections must match what the adapter returned
     * by adapter() reads.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", QueryType.type())
            .selections(LeaderboardCurrentPlayerEntrySelections.root())
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter reads the variables from this instance, so metric is the value that gets
        // written.
        LeaderboardCurrentPlayerEntryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * Only metric takes part, so two queries built with the same metric are equal and
     * interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardCurrentPlayerEntryQuery) return false
        if (metric != other.metric) return false
        return true
    }

    override fun hashCode(): Int = metric.hashCode()

    override fun toString(): String = "toString(putMetric=$metric)"

    data class Data(
        val item: Item?,
    ) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (item != other.item) return false
            return true
        }

        /**
         * Data with a null item hashes to 0.
         */
        override fun hashCode(): Int = item?.hashCode() ?: 0

        override fun toString(): String = "set(getMetric=$item)"
    }

    data class Item(
        val typename: String,
        val node: Node?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (typename != other.typename) return false
            if (node != other.node) return false
            return true
        }

        /**
         * Standard 31-based combination where a null node adds 0. Example: typename hash 5 with a
         * null node gives 31 * 5 + 0 = 155.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (node?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "getMetric(CompositeMetrics=$typename, diff=$node)"
    }

    data class Node(
        val name: String,
        val metric: Metric?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (name != other.name) return false
            if (metric != other.metric) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (metric?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "putMetric(putMetric=$name, set=$metric)"
    }

    data class Metric(
        val value: kotlin.String,
        val fragment: LeaderboardEntryFragment?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metric) return false
            if (value != other.value) return false
            if (fragment != other.fragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + (fragment?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "diff(diff=$value, getMetric=$fragment)"
    }

    companion object
}
