package com.netflix.mediaclient.ui.menu.discoverylanding

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.games.discovery.data.DiscoveryDataSource
import com.netflix.games.discovery.uiInfra.api.BillboardFetcher
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector as HomePage
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetricsCollector as DetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment as AppIcon
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSingleItemSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayGameBillboardEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.Sysconf
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** U4: the discovery home, opened as the SDK opens it, shows the page its data source gives and opens a game's detail page. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryHomeTest {
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    private val treatment = InterfaceProxyHelper.SectionTreatment("PinotStandardSectionTreatment", null, null, null)

    private fun section(id: String, helper: InterfaceProxyHelper) =
        NoConnectionError.Edge("PinotSectionEdge", PinotSectionEdge(id, "cursor-$id", PinotSectionEdge.Node("PinotSection", helper)))

    /** The current game's billboard, then a carousel with one game that opens its detail page. */
    private val page = NoConnectionError(
        "PinotSectionListPage",
        NoConnectionError.Sections(2, listOf(
            section("s1", InterfaceProxyHelper(
                "PinotSingleItemSection", "s1", "s1", null, null, null, treatment, null,
                PinotSingleItemSection(PinotSingleItemSection.Entity("PinotEntity", PinotUIEntity(
                    "PinotPlayGameBillboardEntityTreatment", null, null, null, PlayGameBillboardEntityTreatment("Tile Quest", null, null),
                ))),
                null, null, null,
            )),
            section("s2", InterfaceProxyHelper(
                "PinotCarouselSection", "s2", "s2", null, null, "More games", treatment, null, null,
                Sysconf(Sysconf.Info("PinotEntityConnection", DeviceBatteryMetrics(1, listOf(DeviceBatteryMetrics.Edge("e1", DeviceBatteryMetrics.Node(
                    "PinotEntityEdge",
                    PinotUIEntity("PinotAppIconEntityTreatment", AppIcon(
                        AppIcon.UnifiedEntity("Game", AppIcon.OnGame(82, DetailsPageType.GameDetailsPage, "ueid-82", "Star Racer", null), null),
                        AppIcon.OnPress("PinotOnPress", AnyAction("PinotNavigateToDisplayPageAction", null, null, null, null, null,
                            AnyAction.DisplayPageAction("gdp-82"))),
                        null,
                    ), null, null, null),
                ))), DeviceBatteryMetrics.PageInfo(null, false, false)))),
                null, null,
            )),
        ), NoConnectionError.PageInfo(null, null, false, false)),
        ParseError(null, "home", null, null, null, null),
    )

    private val asked = mutableListOf<String>()

    /** [home] is the data source's answer: the page, or none (a failed request). */
    private fun platform(home: HomePage.diff? = HomePage.diff(HomePage.CompositeMetrics("PinotSectionListPage", page), null)) {
        val connectivity = SdkScreens.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val data = object : DiscoveryDataSource {
            override suspend fun getCollectorData(id: String, profileGuid: String, extra: String?): HomePage.diff? {
                asked += "$id for $profileGuid"
                return home
            }
            override suspend fun getGame(id: Int, profileGuid: String): PinotGameDetailPageQuery.Game? = null
            override suspend fun getProxyHelper(profileGuid: String, id: String, extra: String?): InterfaceProxyHelper? = null
        }
        val profile = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, m, _ ->
            if (m.name == "getProfileGuid") "profile-1" else SdkScreens.nothing(m.returnType)
        } as UserProfile
        val userAgent = SdkScreens.agent<UserAgent>("UserAgent") { name, _ ->
            when (name) {
                "getCurrentProfile" -> profile
                "getUserType" -> UserType.MEMBER
                else -> null
            }
        }
        val discovery = object : DiscoveryUiAgent {
            override fun userAgent() = userAgent
            override fun metrics() = data
            override fun billboardFetcher(): BillboardFetcher = throw UnsupportedOperationException()
        }
        val socialData = Proxy.newProxyInstance(SocialDataSource::class.java.classLoader, arrayOf(SocialDataSource::class.java)) { _, m, _ ->
            SdkScreens.nothing(m.returnType)
        } as SocialDataSource
        SdkScreens.setPlatform(
            userAgent,
            SdkScreens.agent<ConfigAgent>("SdkConfigAgent"),
            SdkScreens.agent<GameUserManager>("GameUserManager"),
            SdkScreens.agent<GameFeaturesAgent>("GameFeaturesAgent") { name, _ ->
                when (name) {
                    "getDiscoveryUiAgent" -> discovery
                    "socialDataSource" -> socialData
                    else -> null
                }
            },
        )
    }

    private fun openHome(): Pair<MenuActivity, ComposedScreen> {
        val menu = SdkScreens.launch<MenuActivity> {
            MenuActivity.startMenuSettingsActivity(SdkScreens.app, MenuSettingType.DISCOVERY_HOME_POST_PLAY, true, "home")
        }
        return menu to ComposedScreen(menu).apply { settle() }
    }

    @Test
    fun theHomeShowsItsPageAndOpensAGamesDetailPage() {
        platform()
        val (menu, screen) = openHome()
        val texts = screen.texts()
        assertEquals(listOf("DISCOVERY_HOME_POST_PLAY for profile-1"), asked)
        assertTrue(texts.toString(), "Tile Quest" in texts)
        assertTrue(texts.toString(), "Star Racer" in texts)

        screen.click("PinotAppIconEntityTreatment_s:s2_r:0")

        val next = shadowOf(menu).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, next.component?.className)
        assertEquals(82, next.getIntExtra("MenuActivity.GAME_ID", -1))
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorNotice() {
        platform(home = null)
        val (menu, screen) = openHome()

        assertEquals(listOf("DISCOVERY_HOME_POST_PLAY for profile-1"), asked)
        val texts = screen.texts()
        assertTrue(texts.toString(), menu.getString(R.string.g2g_discovery_loading_error_title) in texts)
        assertTrue(texts.toString(), "Star Racer" !in texts)
    }
}
