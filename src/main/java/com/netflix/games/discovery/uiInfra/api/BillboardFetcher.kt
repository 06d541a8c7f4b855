package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery

/**
 * Fetches the billboard that the kids welcome shows (WelcomeRepositoryImpl): the current game's hero image and the
 * request id its impression is logged with. KidsWelcomeViewModel shows its default art when the fetch fails.
 */
fun interface BillboardFetcher {
    suspend fun fetch(): CurrentGameBillboardQuery.Data
}
