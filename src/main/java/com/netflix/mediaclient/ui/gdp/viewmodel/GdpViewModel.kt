/*
 * Loads one game's detail page from the discovery repository and publishes it to the UI as a state
 * flow. fetchGame sets the state to Loading, then awaits the repository on the view model's scope;
 * a result is mapped into GameDetailPageData and published as Success, while a thrown error
 * becomes Fail. Mapping reads the query's game fragments, builds the content advisory once and
 * reuses it for the page and its more-details section, and stamps the page and each similar game
 * with the shared metadata UUID.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryIcon
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation as Orientation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GdpViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedUUID: String,
    private val sharedMetadataUUID: String?
) : ViewModel() {

    /**
     * Starts Uninitialized and is written only by fetchGame; callers see it through the read-only
     * state.
     */
    private val mutableState = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
    val state: StateFlow<Async<GameDetailPageData>> = mutableState

    /**
     * Each call goes back to Loading and launches a new request without cancelling earlier ones,
     * so the request that finishes last sets the final state.
     */
    fun fetchGame() {
        mutableState.value = Async.Loading()
        viewModelScope.launch {
            // The suspending repository call alone decides between Success and Fail.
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
        // The page's game comes in three fragments: its summary, its artwork and its details.
        val summary = game.gameDetails.copyArrayInto
        val artwork = game.gameDetails.cpuFrequencyMetricsCollector.artwork
        val details = game.gameDetails.systemMetricsLogger
        // Built once, so the page, its rating short description and the more-details data all read
        // from the same advisory.
        val advisory = summary.gameContentAdvisory.buildContentAdvisory()

        // The genres are the summary's tags; entries without a value are dropped.
        val genreData = summary.tags?.mapNotNull { it.value } ?: emptyList()

        // A null list gives no similar games, but a null entry or missing field is kept with id -1
        // and empty strings; for example, entries [game, null] give two SimilarGame values, the
        // second with id -1.
        val similarData = details.similarGames?.map { e ->
            SimilarGame(
                e?.getMetric?.gameId ?: -1,
                e?.getMetric?.title ?: "",
                e?.diff?.artwork?.url ?: "",
                "",
                e?.getMetric?.subGameInfo?.subGame?.displaySubtitle ?: "",
                sharedMetadataUUID
            )
        } ?: emptyList()

        // With no player counts the minimum is 1. Controller support is parsed strictly: only "true"
        // or "false" count, and anything else, including missing, gives null.
        val features = details.features
        // The first genre with a value leads the arguments, or null when no tag has one; for
        // example, tags ["Puzzle", null, "Casual"] give "Puzzle".
        val moreGameDetails = MoreGameDetailsData(
            genreData.firstOrNull(),
            advisory.i18nRating,
            advisory.getAdditionalValues(),
            advisory.i18nRating,
            advisory,
            advisory.ratingShortDescription,
            features?.putMetric?.filterNotNull(),
            features?.CompositeMetrics,
            features?.diff ?: 1,
            features?.getMetric,
            details.deviceCompatibility,
            details.supportedLanguages,
            (features?.set ?: "").toBooleanStrictOrNull(),
            details.developer?.diff,
            details.version,
            details.releaseYear
        )

        // Missing text fields become empty strings, while the subtitle stays nullable.
        return GameDetailPageData(
            summary.title ?: "",
            artwork?.url ?: "",
            details.contextualSynopsis?.getMetric ?: "",
            // No fragment of the page names the game's package; the install actions then open the
            // store listing.
            "",
            details.verticalArtworks?.firstOrNull()?.CompositeMetrics ?: "",
            details.horizontalArtworks?.firstOrNull()?.set ?: "",
            summary.subGameInfo.subGame?.displaySubtitle,
            // The screenshots follow the game's orientation.
            when (details.orientation) {
                // A missing artwork list gives no screenshots, and entries without a value are
                // dropped.
                Orientation.PORTRAIT -> details.verticalArtworks?.mapNotNull { it?.CompositeMetrics }
                else -> details.horizontalArtworks?.mapNotNull { it?.set }
            } ?: emptyList(),
            similarData,
            advisory,
            advisory.ratingShortDescription,
            moreGameDetails,
            details.taglineMessage?.putMetric ?: "",
            when (details.orientation) {
                // Any orientation other than PORTRAIT maps to LANDSCAPE.
                Orientation.PORTRAIT -> GameOrientation.PORTRAIT
                Orientation.LANDSCAPE -> GameOrientation.LANDSCAPE
                else -> GameOrientation.LANDSCAPE
            },
            sharedUUID,
            sharedMetadataUUID
        )
    }

    /**
     * The rating of the summary's content advisory: its label, short and long descriptions, its
     * descriptors and its board, in the order the advisory fragment holds them.
     */
    private fun GameContentAdvisory.buildContentAdvisory(): ContentAdvisory {
        val rating = contentAdvisory
        // A null contentAdvisory yields an advisory with every field null; the board is looked up
        // only when equals is present, and each icon's getMetric is turned into a string or null.
        return ContentAdvisory(
            rating?.putMetric,
            rating?.CompositeMetrics,
            rating?.diff,
            rating?.setIsValid?.map { ContentAdvisoryIcon(it.CompositeMetrics, it.getMetric?.toString()) },
            rating?.equals?.let { AdvisoryBoard.getAdvisoryBoard(it) },
        )
    }

    /**
     * Prefers the icons' texts and falls back to the rating description only when icons is null or
     * empty; nulls are then removed. Icons ["Violence", null] give ["Violence"], while icons whose
     * texts are all null give an empty list without falling back.
     */
    internal fun ContentAdvisory.getAdditionalValues(): List<String> {
        val list = (icons?.map { it?.text })?.takeIf { it.isNotEmpty() }
            ?: ratingDescription?.let { listOf(it) }
        return list?.filterNotNull() ?: emptyList()
    }
}
