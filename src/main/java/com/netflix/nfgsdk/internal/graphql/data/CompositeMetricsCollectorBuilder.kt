package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.adapter.simpleArrayMapEquals
import com.netflix.nfgsdk.internal.graphql.data.fragment.getProcessorCountFromProc
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl

/**
 * GraphQL query operation "LeaderboardMoreEntriesForwardPrevOccurrence".
 */
class CompositeMetricsCollectorBuilder(
    val diff: String,
    val count: Int?,
    val label: String?
) : Query<CompositeMetricsCollectorBuilder.Data> {

    companion object

    // The query document is not shipped with this operation.
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "LeaderboardMoreEntriesForwardPrevOccurrence"

    /**
     * obj() wraps the adapter so the response root is read as a JSON object into Data.
     */
    override fun id(): String = "5c870bee-fdfc-4e31-8139-9584b0d8ede4"

    /**
     * Writes diff, count and label as variables. count and label may be null.
     */
    override fun adapter(): Adapter<Data> = simpleArrayMapEquals.putMetric.obj()

    /**
     * The selection tree comes from selections.hashCode.putMetric(), and parsing follows it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CpuFrequencyMetrics.set(writer, customScalarAdapters, this)
    }

    /**
     * All three variables take part, so the same diff with a different count or label is a
     * separate operation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        AchievementDatabase_Impl.putMetric.putMetric()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.selections.hashCode.putMetric()).build()

    /**
     * Null count or label adds 0. With both null the result is 961 * diff.hashCode(), using Int
     * arithmetic that wraps on overflow.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeMetricsCollectorBuilder) return false
        val __that = other
        return this.diff == __that.diff &&
        this.count == __that.count &&
        this.label == __that.label
    }

    /**
     * metric is nullable, so a Root may hold only a name.
     */
    override fun hashCode(): Int {
        var __result = diff.hashCode()
        __result = 31 * __result + count.hashCode()
        __result = 31 * __result + label.hashCode()
        return __result
    }

    override fun toString(): String {
        return "CompositeMetricsCollectorBuilder(getMetric=$diff, CompositeMetrics=$count, set=$label)"
    }

    /**
     * fragment is non-null, so every Fragments value carries a getProcessorCountFromProc.
     */
    class Root(
        val name: String,
        val metric: Metric?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Root) return false
            val __that = other
            return this.name == __that.name &&
        this.metric == __that.metric
        }

        override fun hashCode(): Int {
            var __result = name.hashCode()
            __result = 31 * __result + metric.hashCode()
            return __result
        }

        override fun toString(): String {
            return "set(getMetric=$name, putMetric=$metric)"
        }
    }

    class Metric(
        val name: String,
        val fragments: Fragments?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metric) return false
            val __that = other
            return this.name == __that.name &&
        this.fragments == __that.fragments
        }

        override fun hashCode(): Int {
            var __result = name.hashCode()
            __result = 31 * __result + fragments.hashCode()
            return __result
        }

        override fun toString(): String {
            return "getMetric(putMetric=$name, CompositeMetrics=$fragments)"
        }
    }

    /**
     * root is null when the response gives no value for the root field.
     */
    class Fragments(
        val name: String,
        val fragment: getProcessorCountFromProc
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragments) return false
            val __that = other
            return this.name == __that.name &&
        this.fragment == __that.fragment
        }

        override fun hashCode(): Int {
            var __result = name.hashCode()
            __result = 31 * __result + fragment.hashCode()
            return __result
        }

        override fun toString(): String {
            return "diff(diff=$name, CompositeMetrics=$fragment)"
        }
    }

    /**
     * The labels in this text do not match the property names. They appear in the order name,
     * fragments.
     */
    class Data(
        val root: Root?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            val __that = other
            return this.root == __that.root
        }

        override fun hashCode(): Int {
            return root.hashCode()
        }

        override fun toString(): String {
            return "putMetric(getMetric=$root)"
        }
    }
}
