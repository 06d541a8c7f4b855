package com.netflix.games.discovery.uiInfra.api

/**
 * Fetches the billboard that the kids welcome shows (WelcomeRepositoryImpl); KidsWelcomeViewModel shows
 * its default art when the fetch fails.
 */
fun interface BillboardFetcher {
    suspend fun fetch(): BillboardResult
}

/** The billboard's image and the tracking id its impression is logged with. */
data class BillboardResult(val billboard: Billboard?, val tracking: Tracking?) {
    data class Billboard(val image: Image?)

    data class Image(val info: Info?, val height: Int?, val imageId: String?)

    data class Info(val url: String?, val title: String?)

    data class Tracking(val trackingId: String?)
}
