/*
 * Opens a game's detail page through GameDetailsUtil.openGameDetails against a DiscoveryBackend
 * primed with one detail query and its answer. The page opens as MenuActivity, and ComposedScreen
 * reads its composed texts. The test checks that exactly one detail request went out, for game 81
 * under profile-1. It checks that the title, the description and the related game appear. Clicking
 * the related tile must finish the page and start a new MenuActivity for game 82. The Config adds
 * PlainDatabaseShadow and instruments the storage database package. FeaturesPlatform is dropped
 * after each test.
 */
package com.netflix.mediaclient.ui.gdp

import com.netflix.games.discovery.DiscoveryBackend
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.util.GameDetailsUtil
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameInfo as GameSummary
import com.netflix.nfgsdk.internal.graphql.data.fragment.FifthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FourthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.SixthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SubGameInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameArtwork
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation as Orientation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A game's detail page, opened as the SDK's screens open it, shows the game the server answers to the detail
 * request that DiscoveryRepoImpl sends through the discovery agent of the platform's game features agent, and
 * opens a similar game's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class GameDetailPageScreenTest {
    /**
     * One backend per test instance; it records each request together with its profile.
     */
    private val backend = DiscoveryBackend()

    @After
    fun noPlatform() = FeaturesPlatform.drop()

    /**
     * Builds a minimal GameInfo fragment from an id and a title: the ueid is derived from the id
     * (81 gives "ueid-81"), with a single Puzzle tag and empty advisory and sub-game parts.
     */
    private fun summary(id: Int, title: String) = GameSummary(
        "Game", id, "ueid-$id", title, listOf(GameSummary.Tag("Puzzle")), GameContentAdvisory(null), SubGameInfo(null),
    )

    /**
     * The server's answer for game 81; the GameDetails part carries the description and one
     * composite entry for game 82, which the page shows as the similar game.
     */
    private val game = PinotGameDetailPageQuery.Game(
        "Game",
        "ueid-81",
        PinotGameDetailPageQuery.GameDetails(
            "GameDetails",
            summary(81, "Tile Quest"),
            GameArtwork(GameArtwork.Artwork("icon", "https://assets.example/icon.png")),
            GameDetails(
                GameDetails.putMetric("Slide the tiles home.", null), Orientation.PORTRAIT, null, listOf("English"), "1.2", 2024,
                null, GameDetails.getMetric("Studio"), null, null, null,
                listOf(GameDetails.CompositeMetrics("Game", summary(82, "Tile Quest 2"), GameArtwork(null))),
            ),
            FourthGameFragment, FifthGameFragment, SixthGameFragment,
        ),
    )

    @Test
    fun thePageShowsTheGameAndOpensASimilarGame() {
        // Game id 81 with default image parameters, primed below with the response the page should
        // receive.
        val query = PinotGameDetailPageQuery(81, ImageParamsInput(), ImageParamsInput(), ImageParamsInput(), ImageParamsInput())
        backend.answer(query, PinotGameDetailPageQuery.Data(listOf(game)))
        backend.start()
        // launch runs the opener and starts the activity it fires; "meta-1" and the null argument
        // go to the opener as given.
        val activity = SdkScreens.launch<MenuActivity> { GameDetailsUtil.openGameDetails(SdkScreens.app, 81, "meta-1", null) }
        val screen = ComposedScreen(activity).apply { settle() }
        val texts = screen.texts()
        // mapNotNull drops requests for other operations, so only detail queries count; the
        // one-element list means exactly one request, for 81 under profile-1.
        assertEquals(listOf(81 to "profile-1"), backend.requests.mapNotNull { (op, profile) -> (op as? PinotGameDetailPageQuery)?.let { it.id to profile } })
        assertTrue(texts.toString(), "Tile Quest" in texts)
        assertTrue(texts.toString(), "Slide the tiles home." in texts)
        assertTrue(texts.toString(), "Tile Quest 2" in texts)

        // The related tile's tag is built from that game's id, 82.
        screen.click("relatedGame_82")

        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, next.component?.className)
        // The -1 default makes a missing game id extra fail the assertion.
        assertEquals(82, next.getIntExtra("MenuActivity.GAME_ID", -1))
    }
}
