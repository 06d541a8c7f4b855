package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CpuFrequencyMetricsCollectorInitializer_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.CpuFrequencyMetricsCollectorInitializer_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BuildFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.CpuFrequencyMetricsCollectorInitializerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.WiredConnection
import json.JsonWriter

/**
 * Query with one variable, handle; equals and hashCode come from handle alone, so two instances
 * with the same handle are interchangeable.
 */
data class CpuFrequencyMetricsCollectorInitializer(val handle: WiredConnection) : Query<CpuFrequencyMetricsCollectorInitializer.Data> {
    /**
     * metric is null when the server returns null for the root field.
     */
    data class Data(val metric: CpuFrequencyMetricsCollectorInitializer.Metric?) : Operation.Data {
        override fun toString(): String = "CompositeMetrics(getMetric=" + metric + ")"
    }

    data class Metric(
        val name: String,
        val details: CpuFrequencyMetricsCollectorInitializer.Details?,
        val stats: CpuFrequencyMetricsCollectorInitializer.Stats?,
        val extra: CpuFrequencyMetricsCollectorInitializer.Extra?
    ) {
        override fun toString(): String =
                "putMetric(CompositeMetrics=" + name + ", set=" + details + ", diff=" + stats + ", getMetric=" + extra + ")"
    }

    /**
     * Every fragment is non-null, so the response adapter has to supply all five alongside name.
     */
    data class Details(
        val name: String,
        val reinit: ReinitFragment,
        val priority: PriorityFragment,
        val build: BuildFragment,
        val session: SessionFragment,
        val latestDiff: LatestDiffFragment
    ) {
        override fun toString(): String =
                "toString(diff=" + name + ", CompositeMetrics=" + reinit + ", getMetric=" + priority + ", set=" +
                        build + ", putMetric=" + session + ", isValid=" + latestDiff + ")"
    }

    data class Stats(
        val name: String,
        val unit: String,
        val metric: CpuFrequencyMetricsCollectorInitializer.MetricName?
    ) {
        override fun toString(): String =
                "getMetrics(CompositeMetrics=" + name + ", set=" + unit + ", diff=" + metric + ")"
    }

    data class MetricName(val value: String?) {
        override fun toString(): String = "getMetric(diff=" + value + ")"
    }

    data class Extra(
        val kind: String,
        val value: String,
        val label: CpuFrequencyMetricsCollectorInitializer.Label?
    ) {
        override fun toString(): String =
                "isValid(CompositeMetrics=" + kind + ", diff=" + value + ", putMetric=" + label + ")"
    }

    data class Label(val value: String?) {
        override fun toString(): String = "set(putMetric=" + value + ")"
    }

    override fun name(): String = "NgpPlayerByHandle"

    override fun document(): String {
        // The query text is not bundled, so any path that needs document() fails here; requests
        // have to go by id() alone.
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    /**
     * Sent in place of the document, so it must match what the server holds for this exact
     * selection set; changing the selections without a new id sends a mismatched request.
     */
    override fun id(): String = "4ea6d487-d06d-4ddf-872b-620f738595e7"

    override fun adapter(): Adapter<CpuFrequencyMetricsCollectorInitializer.Data> =
            CpuFrequencyMetricsCollectorInitializer_ResponseAdapter.Data.obj()

    /**
     * Writes handle through the variables adapter; any custom scalars there go through
     * customScalarAdapters.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CpuFrequencyMetricsCollectorInitializer_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * Exposes the root field and its selections to code that walks the compiled selection tree,
     * such as a normalized cache.
     */
    fun rootField(): CompiledField = CompiledField.Builder("data", AchievementDatabase_Impl.type)
            .selections(CpuFrequencyMetricsCollectorInitializerSelections.root)
            .build()

    override fun toString(): String = "CpuFrequencyMetricsCollectorInitializer(getMetric=" + handle + ")"

    companion object
}
