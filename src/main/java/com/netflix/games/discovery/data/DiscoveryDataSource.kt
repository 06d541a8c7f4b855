package com.netflix.games.discovery.data

import com.netflix.games.discovery.uiInfra.api.BillboardFetcher
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery.Data as DiscoveryHomePage
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory

/**
 * Where the discovery screens' data comes from (DiscoveryUiAgent.metrics, read by DiscoveryRepoImpl):
 * the discovery home page, a game's detail page and the section edges of a page, each for a profile, and the kids
 * welcome's billboard ([fetch]).
 */
interface DiscoveryDataSource : BillboardFetcher {
    /** Sends the requests through [client], with the images [images] asks for (DiscoveryUiAgentImpl.setUserAgent). */
    fun initialize(client: GraphQLClient, images: ImageRequestFactory)

    suspend fun getCollectorData(id: String, profileGuid: String, extra: String?): DiscoveryHomePage?

    suspend fun getGame(id: Int, profileGuid: String): PinotGameDetailPageQuery.Game?

    suspend fun getProxyHelper(profileGuid: String, id: String, extra: String?): PinotSectionFragment?
}
