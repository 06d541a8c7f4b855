package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.RequestResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl

/**
 * No constructor state and no equals override, so instances compare by identity.
 */
class CpuMetrics : Query<CpuMetrics.Data> {
    /**
     * diff is never null but may be empty; each entry carries a non-null getMetric.
     */
    data class Data(
        val diff: List<Diff>
    ) : Operation.Data {
        override fun toString(): String = "set(putMetric=$diff)"
    }

    data class Diff(
        val name: String,
        val getMetric: GetMetric
    ) {
        override fun toString(): String = "diff(putMetric=$name, diff=$getMetric)"
    }

    data class GetMetric(
        val name: String
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=$name)"
    }

    companion object

    override fun id(): String = "b56dcde7-69ba-4f12-a723-a5fac3606e24"

    /**
     * Always throws IllegalStateException; the operation is identified by id() and name() instead.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpProgressGetSlotIds"

    override fun adapter(): Adapter<Data> = RequestResourceLocationType.CompositeMetrics.obj()

    /**
     * Left empty because this query takes no variables, so every instance sends the same request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        AchievementDatabase_Impl.putMetric.putMetric()
    ).d(ProcFileReader.set()).c()
}
