package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.fragment.cancelExclusiveAction
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl

/**
 * GraphQL query operation "LeaderboardInfo".
 */
class CompositeMetricsCollector(
    val diff: String
) : Query<CompositeMetricsCollector.Data> {

    companion object

    // The query document is not shipped with this operation.
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "LeaderboardInfo"

    /**
     * obj() wraps the adapter so the response root is read as a JSON object into Data.
     */
    override fun id(): String = "453e4072-362e-45b1-b7b8-c7096397ec21"

    /**
     * Writes diff as this operation's variables.
     */
    override fun adapter(): Adapter<Data> = SystemMetrics.getMetric.obj()

    /**
     * The selection tree is taken from CompositeMetricsCollectorBuilder.putMetric(), not from a
     * member of this class. Response parsing and any cache lookups follow that tree.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SystemMetricsLogger.diff(writer, customScalarAdapters, this)
    }

    /**
     * Two instances with the same diff are equal and hash alike, so they count as the same
     * operation with the same variables.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        AchievementDatabase_Impl.putMetric.putMetric()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.CompositeMetricsCollectorBuilder.putMetric()).build()

    /**
     * Both count and fragments may be null. equals compares them with ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeMetricsCollector) return false
        val __that = other
        return this.diff == __that.diff
    }

    override fun hashCode(): Int {
        return diff.hashCode()
    }

    override fun toString(): String {
        return "CompositeMetricsCollector(diff=$diff)"
    }

    /**
     * A null count adds 0 here, the same as a count of 0, so those two hash alike while equals
     * still tells them apart.
     */
    class Metric(
        val name: String,
        val count: Int?,
        val fragments: Fragments?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metric) return false
            val __that = other
            return this.name == __that.name &&
        this.count == __that.count &&
        this.fragments == __that.fragments
        }

        override fun hashCode(): Int {
            var __result = name.hashCode()
            // The labels in this text do not match the property names. They appear in the order
            // name, count, fragments.
            __result = 31 * __result + count.hashCode()
            __result = 31 * __result + fragments.hashCode()
            return __result
        }

        override fun toString(): String {
            // exclusiveAction is non-null, so a Fragments value always carries a
            // cancelExclusiveAction.
            return "getMetric(CompositeMetrics=$name, putMetric=$count, diff=$fragments)"
        }
    }

    class CompositeMetrics(
        val name: String,
        val metric: Metric?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompositeMetrics) return false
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
            return "CompositeMetrics(diff=$name, getMetric=$metric)"
        }
    }

    /**
     * compositeMetrics is null when the response gives no value for the root field.
     */
    class Fragments(
        val name: String,
        val exclusiveAction: cancelExclusiveAction
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragments) return false
            val __that = other
            return this.name == __that.name &&
        this.exclusiveAction == __that.exclusiveAction
        }

        override fun hashCode(): Int {
            var __result = name.hashCode()
            __result = 31 * __result + exclusiveAction.hashCode()
            return __result
        }

        override fun toString(): String {
            return "set(CompositeMetrics=$name, set=$exclusiveAction)"
        }
    }

    /**
     * Operation id sent in place of the query text, since document() throws. It has to match the
     * id the server holds for "LeaderboardMoreEntriesForwardPrevOccurrence".
     */
    class Data(
        val compositeMetrics: CompositeMetrics?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            val __that = other
            return this.compositeMetrics == __that.compositeMetrics
        }

        override fun hashCode(): Int {
            return compositeMetrics.hashCode()
        }

        override fun toString(): String {
            return "putMetric(diff=$compositeMetrics)"
        }
    }
}
