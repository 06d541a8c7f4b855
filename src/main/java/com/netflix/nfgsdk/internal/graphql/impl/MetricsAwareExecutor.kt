/*
 * Runs GraphQL queries and mutations through the client from ApolloProvider. Each request's
 * builder receives its priority, the optional profile and trace ids, and the QoE listener's
 * user-action id. Start, response and end are then reported to that listener. applyHeaders runs
 * before executeRequest because the id it returns is the key those callbacks receive; with no
 * listener, there is no id and no callbacks.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.Mutation
import com.netflix.mediaclient.service.network.volley.request.Priority
import com.netflix.nfgsdk.internal.graphql.api.QueryExecutor
import com.netflix.nfgsdk.internal.graphql.impl.client.ApolloProvider
import com.netflix.nfgsdk.internal.qoe.api.QoeApi
import com.netflix.nfgsdk.internal.qoe.api.listener.QoeListener
import q3.a_2

internal class MetricsAwareExecutor(
    private val provider: ApolloProvider,
    private val qoe: QoeListener? = QoeApi.provider.current()?.listener()
) : QueryExecutor {

    override suspend fun <Q : Operation.Data> execute(
        query: Query<Q>,
        profileGuid: String?,
        traceId: String?,
    ): ApolloResponse<Q> {
        val requestBuilder: a_2<Q> =
            provider.client().i(query)
        // Queries always use Priority.NORMAL, and only mutations take a caller-chosen priority.
        return executeRequest(requestBuilder, applyHeaders<Q>(requestBuilder, profileGuid, traceId, Priority.NORMAL))
    }

    override suspend fun <M : Operation.Data> executeWithVariables(
        query: Mutation<M>,
        priority: Priority,
        profileGuid: String?,
        useUserTokens: Boolean,
        traceId: String?,
    ): ApolloResponse<M> {
        val requestBuilder: a_2<M> =
            provider.client().h(query)
        // The user-tokens pair is passed only when the flag is true, and false leaves it out.
        if (useUserTokens) {
            requestBuilder.a(
                "X-Netflix-Internal-Request-User-Tokens",
                "true"
            )
        }
        return executeRequest(requestBuilder, applyHeaders<M>(requestBuilder, profileGuid, traceId, priority))
    }

    /**
     * Returns the listener's user-action id, or null without a listener. That id is passed under
     * two names, and empty profileGuid or traceId strings are skipped like null.
     */
    private fun <O : Operation.Data> applyHeaders(requestBuilder: a_2<*>, profileGuid: String?, traceId: String?, priority: Priority): String? {
        var userActionId: String? = qoe?.userActionId(requestBuilder)
        requestBuilder.a("X-Netflix-Internal-Volley-Priority", priority.toString())
            .j(HttpMethod.Post)
        if (userActionId != null) {
            requestBuilder.a("X-Netflix.tracing.cl.userActionId", userActionId)
                .a("X-Netflix.request.toplevel.uuid", userActionId)
        }
        if (profileGuid != null && profileGuid.isNotEmpty()) {
            requestBuilder.a(
                "X-Netflix-Internal-Profile-Guid",
                profileGuid
            )
        }
        if (traceId != null && traceId.isNotEmpty()) {
            requestBuilder.a("X-Netflix.request.uuid", traceId)
        }
        return userActionId
    }

    private suspend fun <O : Operation.Data> executeRequest(
        requestBuilder: a_2<O>,
        allHost: String?
    ): ApolloResponse<O> {
        val name = requestBuilder.g().name()
        // Start is reported before the request runs and end after onResponse, all keyed by the
        // user-action id and the name read above. If the call throws, the two later callbacks are
        // skipped.
        qoe?.onRequestStart(allHost, name)
        val response = requestBuilder.b()
        qoe?.onResponse(requestBuilder, response, allHost)
        qoe?.onRequestEnd(allHost, name)
        return response
    }
}
