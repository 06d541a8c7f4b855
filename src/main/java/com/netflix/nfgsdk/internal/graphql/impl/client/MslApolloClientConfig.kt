/*
 * Supplies the Apollo client configuration: the given endpoint as base URL, no dispatcher of its
 * own, and an HTTP engine that sends every request through the given request queue.
 */
package com.netflix.nfgsdk.internal.graphql.impl.client

import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.network.DataRequestSender as RequestQueueManager
import com.netflix.nfgsdk.internal.graphql.client.config.ApolloConfig as ApolloClientConfig
import com.netflix.nfgsdk.internal.graphql.impl.network.http.MslHttpEngine
import kotlinx.coroutines.CoroutineDispatcher

class MslApolloClientConfig(private val endpoint: String, requestQueue: RequestQueueManager) : ApolloClientConfig {
    override fun getBaseUrl(): String = endpoint

    /**
     * Returning null makes NetflixApolloClient fall back to Dispatchers.IO.
     */
    override fun getDispatcher(): CoroutineDispatcher? = null

    /**
     * Built once per config, so every getHttpEngine call returns the same engine over the same
     * queue.
     */
    private val httpEngine: HttpEngine = MslHttpEngine(requestQueue)

    override fun getHttpEngine(): HttpEngine = httpEngine
}
