/*
 * Holds the user agent and a single data source for discovery UI, and hands out that same instance
 * as both metrics() and billboardFetcher(). The agent stays null until setUserAgent runs, which
 * also initializes the data source. Calls made before that see a null userAgent().
 */
package com.netflix.games.discovery.uiInfra.impl

import com.netflix.games.discovery.data.DiscoveryDataSource
import com.netflix.games.discovery.data.DiscoveryDataSourceImpl
import com.netflix.games.discovery.uiInfra.api.BillboardFetcher
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.SystemMetricsUtil
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory as GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.SystemMetricsSource as GraphQLEndpoint

internal class DiscoveryUiAgentImpl: DiscoveryUiAgent {
    private var agent: UserAgent? = null
    private val collector: DiscoveryDataSource = DiscoveryDataSourceImpl()

    override fun userAgent() = agent

    override fun metrics() = collector

    /**
     * Stores the agent and initializes the data source with a GraphQL client for its context.
     */
    fun setUserAgent(userAgent: UserAgent) {
        this.agent = userAgent
        // The !! turns a null result from isValid into a NullPointerException, which happens after
        // the agent has already been stored.
        val valid = SystemMetricsUtil.isValid(userAgent.getPlatformClientContext().getContext())!!
        val metrics = GraphQLEndpoint(valid)
        val context = userAgent.getPlatformClientContext().getContext()
        val metric = GraphQLClient(metrics, context)
        collector.initialize(userAgent.getGraphQLClient(), metric)
    }

    override fun billboardFetcher(): BillboardFetcher = collector
}
