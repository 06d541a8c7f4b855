package com.netflix.games.discovery.data

import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector.diff as DiscoveryHomePage
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper

/**
 * Where the discovery screens' data comes from (DiscoveryUiAgent.metrics, read by DiscoveryRepoImpl):
 * the discovery home page, a game's detail page and the section edges of a page, each for a profile.
 */
interface DiscoveryDataSource {
    suspend fun getCollectorData(id: String, profileGuid: String, extra: String?): DiscoveryHomePage?

    suspend fun getGame(id: Int, profileGuid: String): PinotGameDetailPageQuery.Game?

    suspend fun getProxyHelper(profileGuid: String, id: String, extra: String?): InterfaceProxyHelper?
}
