/*
 * Declares the network agent contract: a request sender that also exposes a GraphQL client,
 * network metrics, credentials and a default timeout in milliseconds.
 */
package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.net.NetworkMetrics
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.webclient.WebClientCredentials
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

interface NetworkAgent: Agent, DataRequestSender {
    companion object

    val timeout: Int

    override val graphQLRepository: GraphQLClient

    val networkMetrics: NetworkMetrics
    val credentials: WebClientCredentials
}
