package com.netflix.nfgsdk.internal.graphql.impl.client

import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.requests.RequestQueueManager
import com.netflix.nfgsdk.internal.graphql.client.config.ApolloClientConfig
import com.netflix.nfgsdk.internal.graphql.impl.network.http.MslHttpEngine
import kotlinx.coroutines.CoroutineDispatcher

class MslApolloClientConfig(override val endpoint: String, requestQueue: RequestQueueManager) : ApolloClientConfig {
    /**
     * A null dispatcher makes NetflixApolloClient fall back to Dispatchers.IO.
     */
    override val dispatcher: CoroutineDispatcher? = null

    /**
     * Every request is handed to the given RequestQueueManager instead of being sent directly.
     */
    override val httpEngine: HttpEngine = MslHttpEngine(requestQueue)
}
