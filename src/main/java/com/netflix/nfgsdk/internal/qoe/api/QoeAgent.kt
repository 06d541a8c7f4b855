package com.netflix.nfgsdk.internal.qoe.api

import com.apollographql.apollo3.network.http.HttpInterceptor

/**
 * The running QoE agent, when one is started: it tracks the GraphQL client's network calls.
 */
interface QoeAgent {
    fun networkTracker(): NetworkTracker?

    /** Hands the interceptor that times each HTTP call of the GraphQL client. */
    interface NetworkTracker {
        fun interceptor(): HttpInterceptor
    }

    companion object {
        @Volatile
        private var agent: QoeAgent? = null

        /** The started agent; null until one starts, and then the client's requests go untracked. */
        @JvmStatic
        fun current(): QoeAgent? = agent
    }
}
