package com.netflix.games.discovery.data

import com.netflix.games.discovery.repository.DiscoveryRepository
import com.netflix.games.discovery.repository.MetricsRepository
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery.Data as DiscoveryHomePage
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory

/**
 * The discovery data over the discovery repository: the home page (its page name, the rows after a cursor), a
 * game's detail page and a section's next entities, each sent on behalf of the profile, and the current game's
 * billboard.
 */
internal class DiscoveryDataSourceImpl : DiscoveryDataSource {
    private val repository: DiscoveryRepository = MetricsRepository()

    override fun initialize(client: GraphQLClient, images: ImageRequestFactory) = repository.setDependencies(client, images)

    override suspend fun getCollectorData(id: String, profileGuid: String, extra: String?): DiscoveryHomePage =
        repository.getDeviceBattery(id, profileGuid, extra)

    override suspend fun getGame(id: Int, profileGuid: String): PinotGameDetailPageQuery.Game =
        repository.getGameDetail(id, profileGuid)

    override suspend fun getProxyHelper(profileGuid: String, id: String, extra: String?): PinotSectionFragment =
        repository.getSectionEdge(profileGuid, id, extra)

    override suspend fun fetch(): CurrentGameBillboardQuery.Data = repository.getGameDetailPage()
}
