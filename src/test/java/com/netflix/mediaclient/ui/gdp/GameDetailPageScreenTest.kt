package com.netflix.mediaclient.ui.gdp

import com.netflix.games.discovery.data.DiscoveryDataSource
import com.netflix.games.discovery.uiInfra.api.BillboardFetcher
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.util.GameDetailsUtil
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector as GameSummary
import com.netflix.nfgsdk.internal.graphql.data.fragment.FifthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FourthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.SixthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SubGameInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.isAttachmentEnabled as Orientation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U5: a game's detail page, opened as the SDK's screens open it, shows the game its server sends and opens a similar game's page. */
@RunWith(RobolectricTestRunner::class)
class GameDetailPageScreenTest {
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    private fun summary(id: Int, title: String) = GameSummary(
        "Game", id, "ueid-$id", title, listOf(GameSummary.Tag("Puzzle")), GameContentAdvisory(null), SubGameInfo(null),
    )

    private val game = PinotGameDetailPageQuery.Game(
        "Game",
        "ueid-81",
        PinotGameDetailPageQuery.GameDetails(
            "GameDetails",
            summary(81, "Tile Quest"),
            SystemMetrics(SystemMetrics.Artwork("icon", "https://assets.example/icon.png")),
            GameDetails(
                GameDetails.putMetric("Slide the tiles home.", null), Orientation.PORTRAIT, null, listOf("English"), "1.2", 2024,
                null, GameDetails.getMetric("Studio"), null, null, null,
                listOf(GameDetails.CompositeMetrics("Game", summary(82, "Tile Quest 2"), SystemMetrics(null))),
            ),
            FourthGameFragment, FifthGameFragment, SixthGameFragment,
        ),
    )

    private fun platform() {
        val data = object : DiscoveryDataSource {
            override suspend fun getCollectorData(id: String, profileGuid: String, extra: String?): DeviceBatteryMetricsCollector.diff? = null
            override suspend fun getGame(id: Int, profileGuid: String): PinotGameDetailPageQuery.Game? = game.takeIf { id == 81 }
            override suspend fun getProxyHelper(profileGuid: String, id: String, extra: String?): InterfaceProxyHelper? = null
        }
        val profile = java.lang.reflect.Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, m, _ ->
            if (m.name == "getProfileGuid") "profile-1" else SdkScreens.nothing(m.returnType)
        } as UserProfile
        val userAgent = SdkScreens.agent<UserAgent>("UserAgent") { name, _ -> if (name == "getCurrentProfile") profile else null }
        val discovery = object : DiscoveryUiAgent {
            override fun userAgent() = userAgent
            override fun metrics() = data
            override fun billboardFetcher(): BillboardFetcher = throw UnsupportedOperationException()
        }
        SdkScreens.setPlatform(
            userAgent,
            SdkScreens.agent<GameFeaturesAgent>("GameFeaturesAgent") { name, _ -> if (name == "getDiscoveryUiAgent") discovery else null },
        )
    }

    @Test
    fun thePageShowsTheGameAndOpensASimilarGame() {
        platform()
        val activity = SdkScreens.launch<MenuActivity> { GameDetailsUtil.openGameDetails(SdkScreens.app, 81, "meta-1", null) }
        val screen = ComposedScreen(activity).apply { settle() }
        val texts = screen.texts()
        assertTrue(texts.toString(), "Tile Quest" in texts)
        assertTrue(texts.toString(), "Slide the tiles home." in texts)
        assertTrue(texts.toString(), "Tile Quest 2" in texts)

        screen.click("relatedGame_82")

        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, next.component?.className)
        assertEquals(82, next.getIntExtra("MenuActivity.GAME_ID", -1))
    }
}
