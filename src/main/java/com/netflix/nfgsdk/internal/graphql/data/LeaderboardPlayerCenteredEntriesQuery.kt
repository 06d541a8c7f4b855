/*
 * Defines a GraphQL query that takes a leaderboard name and an entry limit, and reads its response
 * into a nested chain of Data, Node, Child and Counter that ends in a LeaderboardEntries fragment.
 * Each link in that chain is nullable, so any level of the response may be absent. Separate
 * adapter and selections objects handle response parsing, variable writing and the root selection
 * set. Every class compares and hashes by value, field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardPlayerCenteredEntriesQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMetricsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardResetSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Both arguments go into the variables and into equality, so two queries with the same leaderboardName
 * and maxEntries are equal and hash alike.
 */
class LeaderboardPlayerCenteredEntriesQuery(
    val leaderboardName: String,
    val maxEntries: Int
) : Query<LeaderboardPlayerCenteredEntriesQuery.Data> {
    /**
     * Returns the fixed OPERATION_ID, and because document() cannot supply the query text, this id
     * together with name() is what identifies the operation.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Always throws IllegalStateException, so nothing may call this expecting the query text; the
     * message names the generateQueryDocument setting that would keep it.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = OPERATION_NAME

    /**
     * The Data adapter is the diff member of the response adapter, wrapped by Apollo's obj() so
     * that it reads the value from a JSON object.
     */
    override fun adapter(): Adapter<Data> = LeaderboardPlayerCenteredEntriesQuery_ResponseAdapter.diff.obj()

    /**
     * Variable writing is handed to LeaderboardMetricsInputAdapter, which receives the whole query
     * object rather than single values.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = LeaderboardMetricsInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * The compiled root is a field named data of type QueryType.type, and its sub-selections come
     * from LeaderboardResetSelections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
                              .selections(LeaderboardResetSelections.leaderboardSelections())
                              .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPlayerCenteredEntriesQuery) return false

        if (leaderboardName != other.leaderboardName) return false
        if (maxEntries != other.maxEntries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leaderboardName.hashCode()
        // Example: maxEntries 5 gives 31 times the key's hash plus 5; Int overflow wraps
        // silently.
        result = 31 * result + maxEntries.hashCode()
        return result
    }

    override fun toString() = "StatefulSystemMetricsCollector(CompositeMetrics=$leaderboardName, getMetric=$maxEntries)"

    /**
     * A response with no node yields a Data whose hash is 0, and any two such Data are equal.
     */
    class Data(
        val node: Node?
    ) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (node != other.node) return false

            return true
        }

        override fun hashCode() = node?.hashCode() ?: 0

        override fun toString() = "CompositeMetrics(getMetric=$node)"
    }

    class Node(
        val metricsKey: String,
        val child: Child?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (metricsKey != other.metricsKey) return false
            return child == other.child
        }

        /**
         * Example: a null child adds 0, so the hash is 31 times the metricsKey hash.
         */
        override fun hashCode(): Int {
            var result = metricsKey.hashCode()
            result = 31 * result + (child?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "getMetric(set=$metricsKey, CompositeMetrics=$child)"
    }

    class Child(
        val key: String,
        val counter: Counter?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Child) return false

            if (key != other.key) return false

            // Equality falls through to Counter.equals, so comparison recurses down the chain to
            // the fragment.
            return counter == other.counter
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + (counter?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "diff(putMetric=$key, CompositeMetrics=$counter)"
    }

    /**
     * processor carries the LeaderboardEntries fragment, so Counter equality and hash depend on
     * that fragment's own equals and hashCode.
     */
    class Counter(
        val name: String,
        val processor: LeaderboardEntryFragment?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Counter) return false

            if (name != other.name) return false

            return processor == other.processor
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (processor?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "set(getMetric=$name, CompositeMetrics=$processor)"
    }

    /**
     * Both constants are fixed for this operation and are what id() and name() return.
     */
    companion object {
        const val OPERATION_ID: String = "f8376330-bc39-4580-a6a0-e139176d166b"
        const val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntries"
    }
}
