/*
 * Turns the current platform game's hero image from the discovery billboard fetch into the kids
 * welcome image URL and its tracking info.
 */
package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent

class WelcomeRepositoryImpl(
    private val discoveryUiAgent: DiscoveryUiAgent,
) : WelcomeRepository {
    override suspend fun fetchKidsImageUrl(): KidsImageUrlData {
        val result = discoveryUiAgent.billboardFetcher()

        val metric = result.fetch()
        // Any null link in this chain gives a null imageUrl; the tracking fields below fall back
        // to empty strings, so a missing game still returns an object.
        val imageUrl = metric.currentPlatformGame?.game?.heroImageAsset?.url
        return KidsImageUrlData(
            imageUrl = imageUrl,
            trackingInfo = WelcomeBillboardTrackingInfo(
                "game",
                "nmLanding",
                metric.currentPlatformGame?.game?.heroImageAsset?.key ?: "",
                metric.currentPlatformGame?.game?.gameId?.toString() ?: "",
                metric.currentPlatformGame?.game?.unifiedEntityId ?: "",
                metric.gatewayRequestDetails?.requestId ?: "",
            ),
        )
    }
}
