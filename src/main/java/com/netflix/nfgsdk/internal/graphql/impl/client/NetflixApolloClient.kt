/*
 * Builds one ApolloClient from a config. Requests run on the config's dispatcher, or on
 * Dispatchers.IO when the config has none. They are composed against the config's base URL and
 * sent through the config's HTTP engine. Every operation also passes through the persisted-query
 * interceptor. A QoE network interceptor is added only when a tracker is available at
 * construction.
 */
package com.netflix.nfgsdk.internal.graphql.impl.client

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpMethod
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.config.ApolloConfig as ApolloClientConfig
import com.netflix.nfgsdk.internal.graphql.impl.request.PersistedQueryInterceptor
import com.netflix.nfgsdk.internal.graphql.impl.request.RequestComposer
import com.netflix.nfgsdk.internal.qoe.api.QoeAgent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.apollographql.apollo3.network.http.HttpNetworkTransport

class NetflixApolloClient(private val metrics: ApolloClientConfig) {

    val apolloClient: ApolloClient
    /**
     * Declared above init so it is already set when init reads it; the builder takes its value
     * once, so reassigning it later does not change the built client's dispatcher.
     */
    @JvmField
    var dispatcher: CoroutineDispatcher = metrics.dispatcher ?: Dispatchers.IO

    companion object : LogTag("NetflixApolloClient")

    init {
        Log.write(getLogTag(), "Building ApolloClient")
        val builder = ApolloClient.Builder().dispatcher(dispatcher)

        val transportBuilder = HttpNetworkTransport.Builder()
            .httpRequestComposer(RequestComposer(metrics.baseUrl))
            .httpEngine(metrics.httpEngine)

        (QoeAgent.current()
            ?.networkTracker()
            ?.let { transportBuilder.addInterceptor(it.interceptor()) })

        /**
         * Both methods passed to the interceptor are POST, so every operation goes out as POST.
         */
        apolloClient = builder
            .networkTransport(transportBuilder.build())
            .addInterceptor(PersistedQueryInterceptor(HttpMethod.Post, HttpMethod.Post))
            .build()

    }

}
