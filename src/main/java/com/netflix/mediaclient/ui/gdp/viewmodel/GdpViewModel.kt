package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryIcon
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameMetadata
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the detail page state for one gameId; sharedUUID and sharedMetadataUUID are passed
 * unchanged into the page data and every similar game.
 */
class GdpViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedUUID: String,
    private val sharedMetadataUUID: String?
) : ViewModel() {

    /**
     * Stays Uninitialized until fetchGame is first called.
     */
    private val mutableState = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
    val state: StateFlow<Async<GameDetailPageData>> = mutableState

    fun fetchGame() {
        // Loading is set before the coroutine starts, so observers see it at once; every call
        // fetches again.
        mutableState.value = Async.Loading()
        viewModelScope.launch {
            // A failure of getGame becomes Async.Fail instead of propagating.
            runCatching { discoveryRepo.getGame(gameId) }
                .onSuccess { game ->
                    mutableState.value = Async.Success(mapPinotToGdpData(game))
                }.onFailure { e ->
                    mutableState.value = Async.Fail(e)
                }
        }
    }

    private fun mapPinotToGdpData(
        game: PinotGameDetailPageQuery.Game
    ): GameDetailPageData {
        val advisory = game.details.metadata.buildContentAdvisory()

        // The list to use depends on the game's orientation
        val genreData = when (game.details.gameDetails.orientation) {
            // Entries with a null title are dropped; an orientation other than these two yields no
            // genres.
            Orientation.PORTRAIT -> game.details.gameDetails.collectionOfNames
                ?.mapNotNull { it.title }
                ?: emptyList()
            Orientation.LANDSCAPE -> game.details.gameDetails.collectionOfTags
                ?.mapNotNull { it.title }
                ?: emptyList()
            else ->  emptyList()
        }

        // Null entries are kept, so this list has the source's length; missing fields become id -1
        // or "".
        val similarData = game.details.gameDetails.similarGames?.map { e ->
            SimilarGame(
                e?.game?.id ?: -1,
                e?.game?.title ?: "",
                e?.game?.images?.firstOrNull()?.url ?: "",
                e?.summary?.text?.value ?: "",
                e?.game?.subtitle ?: "",
                sharedMetadataUUID
            )
        } ?: emptyList()

        // With no stats the count is 1. Enabled is parsed strictly: only "true" or "false" count,
        // and anything else, including missing, gives null.
        val moreGameDetails = MoreGameDetailsData(
            game.details.metadata.images?.firstOrNull()?.url,
            game.details.metadata.contentAdvisory.rating?.title,
            advisory.getAdditionalValues(),
            advisory.i18nRating,
            advisory,
            advisory.ratingShortDescription,
            game.details.gameDetails.stats?.entries,
            game.details.gameDetails.stats?.rank,
            game.details.gameDetails.stats?.count?.toInt() ?: 1,
            game.details.gameDetails.stats?.label,
            game.details.gameDetails.caption,
            game.details.gameDetails.features,
            (game.details.gameDetails.stats?.enabled ?: "").toBooleanStrictOrNull(),
            game.details.gameDetails.studio?.name,
            game.details.gameDetails.note,
            game.details.gameDetails.number
        )

        return GameDetailPageData(
            game.details.info.title?.value ?: "",
            game.details.info.image?.url ?: "",
            game.details.summary.text?.value ?: "",
            game.details.metadata.title ?: "",
            game.details.metadata.artwork.image?.url,
            game.details.gameDetails.coverImage?.url ?: "",
            game.details.gameDetails.logo?.url ?: "",
            genreData,
            similarData,
            advisory,
            advisory.ratingShortDescription,
            moreGameDetails,
            game.details.descriptions.shortDescription!!.value,
            when (game.details.gameDetails.orientation) {
                // Every orientation other than PORTRAIT maps to LANDSCAPE.
                Orientation.PORTRAIT -> GameOrientation.PORTRAIT
                Orientation.LANDSCAPE -> GameOrientation.LANDSCAPE
                else -> GameOrientation.LANDSCAPE
            },
            sharedUUID,
            sharedMetadataUUID
        )
    }

    /**
     * Only rating-derived fields are filled; the rest are null or 0f.
     */
    private fun GameMetadata.buildContentAdvisory(): ContentAdvisory {
        val rating = contentAdvisory.rating
        // Board is resolved from its name, or left null when the rating has none
        val board = rating?.board?.let { AdvisoryBoard.getAdvisoryBoard(it) }

        return ContentAdvisory(
            rating?.rating,
            null,
            null,
            null,
            rating?.icons?.map { ContentAdvisoryIcon(it?.title ?: "", it?.weight?.toString() ?: "") }?.toList()
                ?: emptyList(),
            null,
            board,
            rating?.level?.toString(),
            rating?.title,
            null,
            rating?.ratingValue,
            rating?.ratingText,
            null,
            0f,
            0f,
            null,
            null
        )
    }

    internal fun ContentAdvisory.getAdditionalValues(): List<String> {
        // Icon texts win; ratingDescription is used only when icons is null or empty. Icons with
        // texts [null, "x"] give ["x"], and icons whose texts are all null give an empty list with
        // no fallback.
        val list = (icons?.map { it?.text })?.takeIf { it.isNotEmpty() }
            ?: ratingDescription?.let { listOf(it) }
        return list?.filterNotNull() ?: emptyList()
    }
}
