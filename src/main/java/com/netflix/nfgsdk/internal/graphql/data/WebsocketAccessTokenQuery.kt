/*
 * Defines the WebsocketAccessToken GraphQL mutation, which sends accessToken as its variable. The
 * result is read into a Metric holding either a Success, with a websocket token and a base64
 * nonce, or a Failure reason. GamingTokenAdapters parses the response, and
 * WebsocketAccessTokenVariablesAdapter writes the request variables.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GamingTokenAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.WebsocketAccessTokenVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.WebsocketAccessTokenSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GamingTokenFailureReason as LoggerType
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * Being a data class, two instances with the same accessToken are equal and hash alike.
 */
data class WebsocketAccessTokenQuery(val accessToken: String) : Mutation<WebsocketAccessTokenQuery.Data> {

    override fun adapter(): Adapter<Data> = GamingTokenAdapters.Data.obj()

    /**
     * Always throws, so only id() and name() identify the operation.
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun id(): String = "e5649a61-45a2-4308-80de-1ebf3bb816cf"

    override fun name(): String = "WebsocketAccessToken"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.putMetric()).selections(WebsocketAccessTokenSelections.root()).build()

    override fun serializeVariables(writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters) {
        // Writing the variables is handed to the adapter, which reads this instance's accessToken.
        WebsocketAccessTokenVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    data class Data(val metric: Metric) : Mutation.Data

    /**
     * Both success and failure are nullable, so callers must check which one is set instead of
     * assuming either.
     */
    data class Metric(val typename: String, val success: Success?, val failure: Failure?)

    data class Success(val gamingWebSocketAccessToken: String, val nonceB64: String)

    data class Failure(val reason: LoggerType)

    companion object
}
