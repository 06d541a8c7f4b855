package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersSocialQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersSocialQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BuildFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayersSocialQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import u3.JsonWriter

/**
 * Equality and hashing depend only on ids. List equality is order-sensitive, so ["a","b"] and
 * ["b","a"] make unequal queries, and a duplicate id makes a different list.
 */
class NgpPlayersSocialQuery(val ids: List<String>) : Query<NgpPlayersSocialQuery.Data> {
    override fun document(): String {
        // The query text is not bundled with this operation, so this always throws. Any request
        // path must identify the operation through id() instead of sending a document.
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String = "NgpPlayersSocial"

    /**
     * Fixed identifier standing in for the absent document. Changing it changes which operation
     * the server is asked to run.
     */
    override fun id(): String = "a04eb32f-9633-4c7d-8d34-00d9aaf95c55"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variable names and their encoding belong to the variables adapter. This class only
        // hands itself over.
        NgpPlayersSocialQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = NgpPlayersSocialQuery_ResponseAdapter.Data.obj()

    /**
     * The selection tree is rooted at "data" on QueryType. The response adapter and
     * NgpPlayersSocialQuerySelections must describe the same fields.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type())
        .d(NgpPlayersSocialQuerySelections.root())
        .build()

    override fun toString(): String = "getClockTicksPerSecond(putMetric=$ids)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpPlayersSocialQuery) return false

        if (ids != other.ids) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = ids.hashCode()

    companion object

    class Data(
        val diffs: List<Diff>?,
    ) : Operation.Data {
        override fun toString(): String = "CompositeMetrics(CompositeMetrics=$diffs)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (diffs != other.diffs) {
                return false
            }

            return true
        }

        /**
         * A null diffs list hashes to 0, while an empty list hashes to 1. Null and empty stay
         * unequal, which matches equals.
         */
        override fun hashCode(): Int = diffs?.hashCode() ?: 0
    }

    class Diff(
        val id: String,
        val item: Item?,
        val metrics: Metrics?,
        val valid: Valid?,
    ) {
        override fun toString(): String = "diff(set=$id, getMetric=$item, CompositeMetrics=$metrics, diff=$valid)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Diff) return false

            if (id != other.id) {
                return false
            }

            if (item != other.item) {
                return false
            }

            if (metrics != other.metrics) {
                return false
            }

            if (valid != other.valid) {
                return false
            }

            return true
        }

        /**
         * Fields are folded in declaration order with multiplier 31, and a null field adds 0. With
         * item, metrics and valid all null the result is id.hashCode() * 29791, wrapping on Int
         * overflow.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (item?.hashCode() ?: 0)
            result = 31 * result + (metrics?.hashCode() ?: 0)
            result = 31 * result + (valid?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Every fragment is non-null here, so an Item exists only with all five fragments present.
     * typeName takes part in equality, so the same fragment data under different type names
     * compares unequal.
     */
    class Item(
        val typeName: String,
        val reinit: ReinitFragment,
        val priority: PriorityFragment,
        val build: BuildFragment,
        val session: SessionFragment,
        val latestDiff: LatestDiffFragment,
    ) {
        override fun toString(): String = "equals(set=$typeName, CompositeMetrics=$reinit, getMetric=$priority, putMetric=$build, diff=$session, isValid=$latestDiff)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (typeName != other.typeName) {
                return false
            }

            if (reinit != other.reinit) {
                return false
            }

            if (priority != other.priority) {
                return false
            }

            if (build != other.build) {
                return false
            }

            if (session != other.session) {
                return false
            }

            if (latestDiff != other.latestDiff) {
                return false
            }

            return true
        }

        /**
         * Unlike Diff, no null guards are needed because every field is non-null.
         */
        override fun hashCode(): Int {
            var result = typeName.hashCode()
            result = 31 * result + reinit.hashCode()
            result = 31 * result + priority.hashCode()
            result = 31 * result + build.hashCode()
            result = 31 * result + session.hashCode()
            result = 31 * result + latestDiff.hashCode()
            return result
        }
    }

    class Metrics(
        val metric: String,
        val setValue: String,
        val diffName: DiffName?,
    ) {
        override fun toString(): String = "getMetrics(getMetric=$metric, set=$setValue, diff=$diffName)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metrics) return false

            if (metric != other.metric) {
                return false
            }

            if (setValue != other.setValue) {
                return false
            }

            if (diffName != other.diffName) {
                return false
            }

            return true
        }

        /**
         * metric and setValue are non-null. Only diffName can be null, and then it adds 0.
         */
        override fun hashCode(): Int {
            var result = metric.hashCode()
            result = 31 * result + setValue.hashCode()
            result = 31 * result + (diffName?.hashCode() ?: 0)
            return result
        }
    }

    class DiffName(
        val value: String?,
    ) {
        override fun toString(): String = "set(diff=$value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiffName) return false

            if (value != other.value) {
                return false
            }

            return true
        }

        /**
         * A null value equals only another null value and hashes to 0.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0
    }

    class Valid(
        val id: String,
        val name: String,
        val compositeName: CompositeName?,
    ) {
        override fun toString(): String = "isValid(set=$id, CompositeMetrics=$name, getMetric=$compositeName)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Valid) return false

            if (id != other.id) {
                return false
            }

            if (name != other.name) {
                return false
            }

            if (compositeName != other.compositeName) {
                return false
            }

            return true
        }

        /**
         * id and name are non-null. A null compositeName adds 0, so Valid(id, name, null) hashes
         * to (id.hashCode() * 31 + name.hashCode()) * 31.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (compositeName?.hashCode() ?: 0)
            return result
        }
    }

    class CompositeName(
        val value: String?,
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=$value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompositeName) return false

            if (value != other.value) {
                return false
            }

            return true
        }

        override fun hashCode(): Int = value?.hashCode() ?: 0
    }
}
