package com.netflix.mediaclient.ui.auth.welcome

/** Where the welcome screens get their billboard from. */
interface WelcomeRepository {
    suspend fun fetchKidsImageUrl(): KidsImageUrlData
}
