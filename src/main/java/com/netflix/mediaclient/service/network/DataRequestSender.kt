package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * What sends the platform's data requests: its GraphQL client (the network agent is one).
 */
interface DataRequestSender {
    val graphQLRepository: GraphQLClient

    /** Queues the request; false when it is not sent now (see NetworkAgentImpl). */
    fun addDataRequest(request: NetflixDataRequest?): Boolean
}
