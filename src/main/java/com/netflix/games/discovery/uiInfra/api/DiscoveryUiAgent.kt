/*
 * Gives discovery UI code a possibly null UserAgent, a DiscoveryDataSource and a BillboardFetcher.
 */
package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.data.DiscoveryDataSource
import com.netflix.mediaclient.service.user.UserAgent

interface DiscoveryUiAgent {
    fun userAgent(): UserAgent?
    fun metrics(): DiscoveryDataSource

    /** The kids welcome's billboard. */
    fun billboardFetcher(): BillboardFetcher
}
