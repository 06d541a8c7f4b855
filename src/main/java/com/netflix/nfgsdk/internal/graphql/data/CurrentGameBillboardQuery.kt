/*
 * Describes a read-only GraphQL operation that takes image parameters for an animated billboard
 * and returns the current platform game and gateway request details. serializeVariables writes the
 * single variable, adapter parses the reply into the nested data classes, and rootField supplies
 * the compiled selection set. Because document always throws, the operation is identified only by
 * id and name.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GameRequestAdapters as CurrentGameBillboardQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentGameBillboardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlatformGameQuery as CurrentGameBillboardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as CurrentGameBillboardInput
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Read-only operation whose only variable is imageParamsForAnimatedGameBillboard, which serializeVariables writes through the
 * variables adapter.
 */
data class CurrentGameBillboardQuery(val imageParamsForAnimatedGameBillboard: CurrentGameBillboardInput) : Query<CurrentGameBillboardQuery.Data> {
    companion object { }

    /**
     * Both top-level fields are nullable, so callers must null-check each before reaching the game
     * or the request id.
     */
    data class Data(val currentPlatformGame: Metric?, val gatewayRequestDetails: Setting?) : Operation.Data {
        override fun toString(): String = "getMetric(set=$currentPlatformGame, CompositeMetrics=$gatewayRequestDetails)"
    }

    data class Metric(val game: MetricEntry?) {
        override fun toString(): String = "toString(putMetric=$game)"
    }

    /**
     * gameId and unifiedEntityId are non-null, so a present game always carries both. Only
     * heroImageAsset, and the url and key inside it, may be absent.
     */
    data class MetricEntry(val gameId: Int, val unifiedEntityId: String, val heroImageAsset: Details?) {
        override fun toString(): String = "putMetric(set=$gameId, getMetric=$unifiedEntityId, putMetric=$heroImageAsset)"
    }

    /**
     * typename is non-null, while requestId may be null.
     */
    data class Setting(val typename: String, val requestId: String?) {
        override fun toString(): String = "set(diff=$typename, getMetric=$requestId)"
    }

    data class Details(val url: String?, val key: String?) {
        override fun toString(): String = "CompositeMetrics(set=$url, putMetric=$key)"
    }

    /**
     * obj() wraps the GameRequest adapter from the aliased adapters object so that it reads and
     * writes Data as a JSON object.
     */
    override fun adapter(): Adapter<Data> = CurrentGameBillboardQuery_ResponseAdapter.GameRequest.obj()

    /**
     * Every call throws IllegalStateException, so nothing may depend on the query text; callers
     * work from id and rootField instead.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun id(): String = "39aa6b91-ff3b-453e-b780-1a8e1343d690"

    override fun name(): String = "currentGameBillboard"

    /**
     * The root field is named data and typed QueryType.type. Its selections come from the aliased
     * selections object and must match what the response adapter reads.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(CurrentGameBillboardQuerySelections.selections).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = CurrentGameBillboardQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun toString(): String = "getMetrics(CompositeMetrics=$imageParamsForAnimatedGameBillboard)"
}
