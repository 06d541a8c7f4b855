/*
 * Holds the texts, optional logo URL and preview image id for the guest welcome screen.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode.model

data class WelcomeGuestAssets(
    val descriptionMarkdown: String,
    val playButtonText: String,
    val signInButtonText: String,
    val netflixGamesLogoUrl: String?,
    val gamePreviewImageId: Int
)
