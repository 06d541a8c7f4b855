package com.netflix.games.discovery.repository

import com.netflix.games.discovery.requests.DiscoveryHomeRequest
import com.netflix.games.discovery.requests.GameDetailRequest as GameRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery as DeviceBatteryQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery as PinotPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment as SectionEdgeDetails
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory as QueryInputProvider

/**
 * Implementation of DiscoveryRepository that handles requests to the GraphQL service.
 * Each method builds a request from the service and collector set through [setDependencies].
 */
class MetricsRepository : DiscoveryRepository {
    /**
     * Both fields stay unset until setDependencies runs, so any fetch before that throws
     * UninitializedPropertyAccessException while the request is being built.
     */
    private lateinit var service: GraphQLClient
    private lateinit var collector: QueryInputProvider

    /**
     * Fetches the game detail from the server.
     * @param gameId Id of the game
     * @param modelScope Passed on to the game request
     */
    override suspend fun getGameDetail(
        gameId: Int, modelScope: String?,
    ): PinotGameDetailPageQuery.Game =
        GameRequest(
            gameId,
            modelScope,
            service,
            collector,
        ).fetch()

    /**
     * Sets the service and collector instances.
     */
    override fun setDependencies(
        service: GraphQLClient,
        collector: QueryInputProvider,
    ) {
        // Calling this again swaps both instances for later calls only. Each request object is
        // given the service and collector when it is constructed, so a fetch already in progress
        // keeps the ones it started with.
        this.service = service
        this.collector = collector
    }

    /**
     * Fetches section edge data by id.
     * @param backendExperimentGroup Passed on to the GraphQL service call
     * @param pageId The pageId
     * @param edgeId The section edge Id
     * @return The section edge data
     */
    override suspend fun getSectionEdge(
        backendExperimentGroup: String,
        pageId: String,
        edgeId: String?,
    ): SectionEdgeDetails =
        SectionEdgeQuery(
            backendExperimentGroup,
            service,
            collector,
            pageId,
            edgeId,
        ).fetch()

    /**
     * Fetches device battery
     * @param backendExperimentGroup Passed on to the device battery request
     * @param deviceId Id of the device
     * @param pageId The pageId
     * @return Device battery data
     */
    override suspend fun getDeviceBattery(
        backendExperimentGroup: String,
        deviceId: String,
        pageId: String?,
    ): DeviceBatteryQuery.Data =
        DiscoveryHomeRequest(
            backendExperimentGroup,
            pageId,
            deviceId,
            service,
            collector,
        ).fetch()

    /**
     * Fetches the game detail page with pinot data from the server.
     * @return The page data
     */
    override suspend fun getGameDetailPage(): PinotPageQuery.Data = GameDetailPageRequest(service, collector).fetch()
}
