package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentGameBillboardQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentGameBillboardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentGameBillboardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentGameBillboardInput
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl as QueryType
import json.JsonWriter

/**
 * Read-only operation whose only variable is input, which serializeVariables writes through the
 * variables adapter.
 */
data class CurrentGameBillboardQuery(val input: CurrentGameBillboardInput) : Query<CurrentGameBillboardQuery.Data> {
    companion object { }

    data class Data(val metric: Metric?, val setting: Setting?) : Operation.Data {
        override fun toString(): String = "getMetric(set=$metric, CompositeMetrics=$setting)"
    }

    data class Metric(val metric: MetricEntry?) {
        override fun toString(): String = "toString(putMetric=$metric)"
    }

    data class MetricEntry(val id: Int, val name: String, val details: Details?) {
        override fun toString(): String = "putMetric(set=$id, getMetric=$name, putMetric=$details)"
    }

    data class Setting(val key: String, val value: String?) {
        override fun toString(): String = "set(diff=$key, getMetric=$value)"
    }

    data class Details(val label: String?, val description: String?) {
        override fun toString(): String = "CompositeMetrics(set=$label, putMetric=$description)"
    }

    override fun adapter(): Adapter<Data> = CurrentGameBillboardQuery_ResponseAdapter.Data.obj()

    /**
     * The query text is not kept here, so this always throws. The operation can only be sent by
     * id(), and any code that asks for the document fails with IllegalStateException.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * Sent in place of the document text. The server must recognize this exact id, so change it
     * only together with the operation the server has registered.
     */
    override fun id(): String = "39aa6b91-ff3b-453e-b780-1a8e1343d690"

    override fun name(): String = "currentGameBillboard"

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(CurrentGameBillboardQuerySelections.root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = CurrentGameBillboardQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun toString(): String = "getMetrics(CompositeMetrics=$input)"
}
