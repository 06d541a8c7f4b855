package com.netflix.graphql

import com.netflix.mediaclient.service.webclient.EndpointRegistry as DeviceAuthQuery
import com.netflix.mediaclient.service.network.DataRequestSender as NetworkClient
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.GraphqlClientImpl
import com.netflix.nfgsdk.internal.graphql.impl.client.MslApolloClientConfig as QuerySender
import com.netflix.nfgsdk.internal.graphql.impl.client.NetflixApolloClient as SenderTransport

open class GraphqlRequestFactory {
    private var cachedMetric: GraphQLClient? = null

    /**
     * Each call builds a new client. The GraphQL URL is turned into a string and passed, with the
     * network client, to a QuerySender.
     */
    fun createRequest(query: DeviceAuthQuery, set: NetworkClient): GraphQLClient {
        val body = query.getGraphQlUrl().toString()
        val senderMetric = QuerySender(body, set)
        return GraphqlClientImpl(SenderTransport(senderMetric))
    }
}
