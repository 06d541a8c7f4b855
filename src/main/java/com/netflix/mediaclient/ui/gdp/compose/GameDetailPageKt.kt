/*
 * Builds a scrollable game detail screen in Compose and picks a landscape or portrait layout from
 * the device's current configuration. GameDetailPage reads that configuration, creates a scroll
 * state tied to the orientation, and passes all data and callbacks to one of two layout functions.
 * Both layouts stack the same parts in a vertically scrolling Column: a billboard, a screenshot
 * carousel, a related-games row and a more-details section, separated by test-tagged spacers. The
 * landscape billboard takes the play and list actions, category, age rating and star ratings
 * itself. Portrait gives each of these its own section below the billboard.
 */
package com.netflix.mediaclient.ui.gdp.compose

import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.current
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardLandscape
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardPortrait
import com.netflix.mediaclient.ui.gdp.compose.components.MediaCarousel
import com.netflix.mediaclient.ui.gdp.compose.components.Modes
import com.netflix.mediaclient.ui.gdp.compose.components.MoreGameDetails
import com.netflix.mediaclient.ui.gdp.compose.components.RelatedGamesRow
import com.netflix.mediaclient.ui.gdp.compose.components.Synopsis
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.util.withTestTag

/**
 * Entry point that chooses a layout. title reaches only the landscape layout, and id reaches only
 * the portrait one, so each argument matters in just one orientation.
 */
@Composable
public fun GameDetailPage(
    id: String,
    title: String,
    synopsis: String,
    artwork: String,
    backgroundImageUrl: String?,
    trailerVideoUrl: String?,
    inMyList: Boolean,
    onPlay: () -> Unit,
    onAddToMyList: () -> Unit,
    category: String,
    ageRating: String,
    starRatings: List<String>?,
    orientation: GameOrientation,
    screenshots: List<String>,
    similarGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    viewingRestriction: ContentAdvisory,
    playbackPosition: String?,
    moreGameDetailsData: MoreGameDetailsData,
    onEndOfPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading LocalConfiguration subscribes this composable to configuration changes, so a
    // rotation recomposes it and can switch the layout branch.
    val configuration: Configuration = LocalConfiguration.current
    // A fresh scroll state whenever the screen orientation changes
    val scrollState = remember(configuration.orientation) { ScrollState(0) }

    // Any orientation other than landscape or portrait, such as
    // Configuration.ORIENTATION_UNDEFINED, reaches the else branch, and error() throws
    // IllegalStateException during composition.
    when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> GameDetailPageLandscape(
            title = title,
            synopsis = synopsis,
            artwork = artwork,
            backgroundImageUrl = backgroundImageUrl,
            trailerVideoUrl = trailerVideoUrl,
            inMyList = inMyList,
            onPlay = onPlay,
            onAddToMyList = onAddToMyList,
            category = category,
            ageRating = ageRating,
            starRatings = starRatings,
            orientation = orientation,
            screenshots = screenshots,
            similarGames = similarGames,
            onSimilarGameClick = onSimilarGameClick,
            viewingRestriction = viewingRestriction,
            playbackPosition = playbackPosition,
            moreGameDetailsData = moreGameDetailsData,
            onEndOfPage = onEndOfPage,
            scrollState = scrollState,
            modifier = modifier
        )

        Configuration.ORIENTATION_PORTRAIT -> GameDetailPagePortrait(
            id = id,
            synopsis = synopsis,
            artwork = artwork,
            backgroundImageUrl = backgroundImageUrl,
            trailerVideoUrl = trailerVideoUrl,
            inMyList = inMyList,
            onPlay = onPlay,
            onAddToMyList = onAddToMyList,
            category = category,
            ageRating = ageRating,
            starRatings = starRatings,
            orientation = orientation,
            screenshots = screenshots,
            similarGames = similarGames,
            onSimilarGameClick = onSimilarGameClick,
            viewingRestriction = viewingRestriction,
            playbackPosition = playbackPosition,
            moreGameDetailsData = moreGameDetailsData,
            onEndOfPage = onEndOfPage,
            scrollState = scrollState,
            modifier = modifier
        )

        else -> error("unsupported orientation")
    }
}

/**
 * Landscape layout in which GameMotionBillboardLandscape takes title, the play and my-list
 * callbacks, category, age rating and star ratings. There are no separate call-to-action, synopsis
 * or modes sections.
 */
@Composable
public fun GameDetailPageLandscape(
    title: String,
    synopsis: String,
    artwork: String,
    backgroundImageUrl: String?,
    trailerVideoUrl: String?,
    inMyList: Boolean,
    onPlay: () -> Unit,
    onAddToMyList: () -> Unit,
    category: String,
    ageRating: String,
    starRatings: List<String>?,
    orientation: GameOrientation,
    screenshots: List<String>,
    similarGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    viewingRestriction: ContentAdvisory,
    playbackPosition: String?,
    moreGameDetailsData: MoreGameDetailsData,
    onEndOfPage: () -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then full width, background and scrolling. Because
    // background comes before verticalScroll, it fills the visible viewport while the children
    // scroll over it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Token.SemanticColor.brandPrimaryIcon.current)
            .verticalScroll(scrollState)
            .withTestTag("GameDetailPage_LANDSCAPE"),
    ) {

        // Billboard
        GameMotionBillboardLandscape(
            title,
            synopsis,
            artwork,
            backgroundImageUrl,
            trailerVideoUrl,
            inMyList,
            viewingRestriction,
            playbackPosition,
            onEndOfPage,
            onPlay,
            onAddToMyList,
            category,
            ageRating,
            starRatings
        )

        // orientation here is the caller's GameOrientation value passed with the screenshots. It
        // is separate from the device orientation that chose this layout.
        MediaCarousel(
            orientation,
            screenshots
        )

        // Similar Games
        Spacer(Modifier.height(0.dp).withTestTag("screenshots"))
        // The similarGames list and its click callback go straight to the row, so the row decides
        // how an empty list is shown.
        RelatedGamesRow(
            similarGames,
            onSimilarGameClick
        )

        // More Game Details
        Spacer(Modifier.height(0.dp).withTestTag("game_sims"))
        // Receives the whole MoreGameDetailsData object unchanged.
        MoreGameDetails(moreGameDetailsData)

        // The zero-height spacers add no space, and each test tag marks the end of the section
        // above it: screenshots after the carousel, game_sims after the related games, and
        // more_details after this section.
        Spacer(Modifier.height(0.dp).withTestTag("more_details"))
        // Gives 32dp of bottom space tagged end_of_page. The onEndOfPage callback is passed to the
        // billboard, not tied to this spacer.
        Spacer(Modifier.height(32.dp).withTestTag("end_of_page"))
    }
}

/**
 * Portrait layout. It shows the game by id and not by title, and spreads the billboard data across
 * separate CallToActions, Synopsis and Modes sections.
 */
@Composable
public fun GameDetailPagePortrait(
    id: String,
    synopsis: String,
    artwork: String,
    backgroundImageUrl: String?,
    trailerVideoUrl: String?,
    inMyList: Boolean,
    onPlay: () -> Unit,
    onAddToMyList: () -> Unit,
    category: String,
    ageRating: String,
    starRatings: List<String>?,
    orientation: GameOrientation,
    screenshots: List<String>,
    similarGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    viewingRestriction: ContentAdvisory,
    playbackPosition: String?,
    moreGameDetailsData: MoreGameDetailsData,
    onEndOfPage: () -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    // Same modifier chain as the landscape layout. Only the test tag differs, which lets tests
    // tell which branch was composed.
    Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Token.SemanticColor.brandPrimaryIcon.current)
                .verticalScroll(scrollState)
                .withTestTag("GameDetailPage_PORTRAIT"),
    ) {

        // Billboard
        GameMotionBillboardPortrait(
            id,
            synopsis,
            artwork,
            backgroundImageUrl,
            trailerVideoUrl,
            inMyList,
            viewingRestriction,
            playbackPosition,
            onEndOfPage
        )

        // CTAs
        CallToActions(
            inMyList,
            onPlay,
            onAddToMyList
        )

        // Synopsis
        Synopsis(
            ageRating,
            category
        )

        // Modes
        Modes(
            starRatings
        )

        // Carousel gets the same GameOrientation and screenshots as in landscape, so both layouts
        // show identical media.
        MediaCarousel(
            orientation,
            screenshots
        )

        // Similar Games
        Spacer(Modifier.height(0.dp).withTestTag("screenshots"))
        // Same related-games row and click callback as in landscape, placed after the
        // portrait-only sections.
        RelatedGamesRow(
            similarGames,
            onSimilarGameClick
        )

        // More Game Details
        Spacer(Modifier.height(0.dp).withTestTag("game_sims"))
        // Receives the whole MoreGameDetailsData object, as in landscape.
        MoreGameDetails(moreGameDetailsData)

        // Zero-height spacer whose tag marks the end of the more-details section without adding
        // space.
        Spacer(Modifier.height(0.dp).withTestTag("more_details"))
        // 32dp bottom space tagged end_of_page, the last child in the scroll, matching the
        // landscape layout.
        Spacer(Modifier.height(32.dp).withTestTag("end_of_page"))
    }
}
