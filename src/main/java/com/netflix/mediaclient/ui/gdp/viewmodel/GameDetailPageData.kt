package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/** How a game is played: the game detail page sizes its screenshots after it. */
enum class GameOrientation {
    PORTRAIT,
    LANDSCAPE,
}

/** A game the detail page suggests, opened with its own page when tapped. */
data class SimilarGame(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val synopsis: String,
    val subtitle: String,
    val sharedMetadataUUID: String?,
)

/** The "more details" section of the game detail page (MoreGameDetails). */
data class MoreGameDetailsData(
    val genre: String?,
    val certification: String?,
    val certificationDescriptions: List<String>?,
    val certificationContentDescription: String?,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val modes: List<String>?,
    val maxNumberOfPlayers: Int?,
    val minNumberOfPlayers: Int,
    val connectivityRequirements: String?,
    val compatibilityRequirements: String?,
    val allLanguages: List<String>?,
    val controllerSupport: Boolean?,
    val developer: String?,
    val version: String?,
    val releaseYear: Int?,
)

/** What the game detail page shows of one game (GdpViewModel.state), and how it opens the game. */
data class GameDetailPageData(
    val gameName: String,
    val appIconImageUrl: String,
    val synopsis: String,
    val packageName: String,
    val portraitBillboardImageUrl: String,
    val landscapeBillboardImageUrl: String,
    val subGameName: String?,
    val mediaList: List<String>,
    val relatedGames: List<SimilarGame>,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val moreGameDetails: MoreGameDetailsData,
    val supplementalMessage: String,
    val orientation: GameOrientation,
    val sharedUuid: String,
    val sharedMetadataUUID: String?,
)
