package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper

/**
 * Every lookup suspends and must run in a coroutine. getBatteryMetrics may omit userProfileId.
 */
interface DiscoveryRepo {
    suspend fun getInterfaceProxy(interfaceName: String, videoId: String?): InterfaceProxyHelper
    suspend fun getGameDetail(videoId: Int): PinotGameDetailPageQuery.Game
    suspend fun getBatteryMetrics(deviceId: String, userProfileId: String? = null): DeviceBatteryMetricsCollector.Data
}
