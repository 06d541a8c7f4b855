/*
 * Declares suspending lookups: a section fragment by interface name and optional video id, one
 * game's detail data, and home page data for a device and optional profile.
 */
package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery.Data as DiscoveryHomePage
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

interface DiscoveryRepo {
    suspend fun getProxyHelper(interfaceName: String, videoId: String?): PinotSectionFragment
    suspend fun getGame(videoId: Int): PinotGameDetailPageQuery.Game
    suspend fun getCollectorData(deviceId: String, userProfileId: String? = null): DiscoveryHomePage
}
