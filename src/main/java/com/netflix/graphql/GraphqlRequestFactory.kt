package com.netflix.graphql

import com.netflix.mediaclient.service.deviceauth.DeviceAuthQuery
import com.netflix.mediaclient.service.network.NetworkClient
import com.netflix.nfgsdk.internal.graphql.client.GraphqlClient
import com.netflix.nfgsdk.internal.graphql.impl.GraphqlClientImpl
import com.netflix.nfgsdk.internal.graphql.impl.sender.QuerySender
import com.netflix.nfgsdk.internal.graphql.impl.sender.SenderTransport

open class GraphqlRequestFactory {
    private var cachedMetric: GraphqlClient? = null

    /**
     * Each call builds a new client. The query body is turned into a string and passed, with the
     * network client, to a QuerySender.
     */
    fun createRequest(query: DeviceAuthQuery, set: NetworkClient): GraphqlClient {
        val body = query.body().toString()
        val senderMetric = QuerySender(body, set)
        return GraphqlClientImpl(SenderTransport(senderMetric))
    }
}
