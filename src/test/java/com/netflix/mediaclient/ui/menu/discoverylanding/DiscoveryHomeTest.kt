/*
 * Builds a home page fragment with two sections. The first is a billboard for the current game;
 * the second is a one-item carousel whose tile opens game 82's detail page. DiscoveryBackend
 * answers the home query by operation and records each request with the profile it was sent for.
 * openHome gives the platform the other agents the menu asks for and launches MenuActivity at
 * DISCOVERY_HOME_POST_PLAY. One test answers with the page and opens the detail page; the other
 * answers with no data and expects the error notice.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.games.discovery.DiscoveryBackend
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.games.social.ui.SocialConfig
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery as HomePage
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConnectionFields
import com.netflix.nfgsdk.internal.graphql.data.type.GameDetailsPageType as DetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment as AppIcon
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSingleItemSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotStandardSectionTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayGameBillboardEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotCarouselSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The discovery home, opened as the SDK opens it, shows the page the server answers to the home request that
 * DiscoveryRepoImpl sends through the discovery agent of the platform's game features agent, and opens a game's
 * detail page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class DiscoveryHomeTest {
    /**
     * Keeps answers keyed by operation and the list of requests sent, each paired with its
     * profile.
     */
    private val backend = DiscoveryBackend()

    /**
     * Clears the platform after each test so agents installed through the backend do not reach
     * later tests.
     */
    @After
    fun noPlatform() = FeaturesPlatform.drop()

    /**
     * The same standard treatment is shared by both sections.
     */
    private val treatment =
        PinotSectionFragment.SectionTreatment("PinotStandardSectionTreatment", PinotStandardSectionTreatment("standard"), null, null)

    /**
     * Wraps a section fragment in a page edge whose cursor is "cursor-" plus the id; for example,
     * "s2" gives "cursor-s2".
     */
    private fun section(id: String, helper: PinotSectionFragment) =
        PinotPageFragment.Edge("PinotSectionEdge", PinotSectionEdge(id, "cursor-$id", PinotSectionEdge.Node("PinotSection", helper)))

    /** The current game's billboard, then a carousel with one game that opens its detail page. */
    private val page = PinotPageFragment(
        "PinotDefaultGamesSdkHomePage",
        PinotPageFragment.Sections(2, listOf(
            section("s1", PinotSectionFragment(
                "PinotSingleItemSection", "s1", "s1", null, null, null, treatment, null,
                PinotSingleItemSection(PinotSingleItemSection.Entity("PinotEntity", PinotUIEntity(
                    "PinotPlayGameBillboardEntityTreatment", null, null, null, PlayGameBillboardEntityTreatment("Tile Quest", null, null),
                ))),
                null, null, null,
            )),
            section("s2", PinotSectionFragment(
                "PinotCarouselSection", "s2", "s2", null, null, "More games", treatment, null, null,
                PinotCarouselSection(PinotCarouselSection.Info("PinotEntityConnection", ConnectionFields(1, listOf(ConnectionFields.Edge("e1", ConnectionFields.Node(
                    "PinotEntityEdge",
                    PinotUIEntity("PinotAppIconEntityTreatment", AppIcon(
                        AppIcon.UnifiedEntity("Game", AppIcon.OnGame(82, DetailsPageType.GameDetailsPage, "ueid-82", "Star Racer", null), null),
                        AppIcon.OnPress("PinotOnPress", AnyAction("PinotNavigateToDisplayPageAction", null, null, null, null, null,
                            AnyAction.DisplayPageAction("gdp-82"))),
                        null,
                    ), null, null, null),
                ))), ConnectionFields.PageInfo(null, false, false)))),
                null, null,
            )),
        ), PinotPageFragment.PageInfo(null, null, false, false)),
        PageFields(null, "home", null, null, null, null),
    )

    /**
     * Serves only as the key for answers: the answer maps and home.name() go by the operation,
     * whose Apollo name is fixed by its class. Its fields therefore need not match the request the
     * app sends with its own options.
     */
    private val home = HomePage(null, null, ImageParamsInput(), ImageParamsInput())

    private fun openHome(): Pair<MenuActivity, ComposedScreen> {
        // the menu's other panels ask the platform for the config agent (social off) and the user manager
        backend.start(
            FeaturesPlatform.agent(ConfigAgent::class.java, "SdkConfigAgent") { name, _ ->
                when (name) {
                    "getFeatureFlags" -> SocialFeatureFlags()
                    "getSocialConfig" -> SocialConfig()
                    else -> null
                }
            },
            FeaturesPlatform.agent(GameUserManager::class.java, "GameUserManager"),
        )
        // The setting type picks the discovery home; the same type's name is the page path the
        // home request must carry.
        val menu = SdkScreens.launch<MenuActivity> {
            MenuActivity.startMenuSettingsActivity(SdkScreens.app, MenuSettingType.DISCOVERY_HOME_POST_PLAY, true, "home")
        }
        // Settled before returning, so callers read texts after the answered page has been
        // composed.
        return menu to ComposedScreen(menu).apply { settle() }
    }

    /** The home requests sent: the page path each asks for, its row cursor and the profile it was sent for. */
    private fun homeRequests() = backend.requests.mapNotNull { (op, profile) ->
        (op as? HomePage)?.let { listOf(it.options?.text, it.rowCursor, profile) }
    }

    @Test
    fun theHomeShowsItsPageAndOpensAGamesDetailPage() {
        // The answer wraps the page in CompositeMetrics under the same typename the page fragment
        // carries.
        backend.answer(home, HomePage.Data(HomePage.CompositeMetrics("PinotDefaultGamesSdkHomePage", page), null))
        val (menu, screen) = openHome()
        val texts = screen.texts()
        // Exactly one home request is expected: the path is the setting type's name, the row
        // cursor is null for the first page, and the profile is "profile-1".
        assertEquals(listOf(listOf("DISCOVERY_HOME_POST_PLAY", null, "profile-1")), homeRequests())
        assertTrue(texts.toString(), "Tile Quest" in texts)
        assertTrue(texts.toString(), "Star Racer" in texts)

        // The tag names the app-icon treatment, section s2 and row 0, the carousel's only tile.
        screen.click("PinotAppIconEntityTreatment_s:s2_r:0")

        val next = shadowOf(menu).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, next.component?.className)
        // 82 is the game id given to OnGame; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(82, next.getIntExtra("MenuActivity.GAME_ID", -1))
    }

    @Test
    fun anAnswerWithoutDataShowsTheErrorNotice() {
        // A null answer for the home operation's name means the response carries no data.
        backend.answers[home.name()] = null
        val (menu, screen) = openHome()

        // The failed answer still came from one request with the same path, cursor and profile.
        assertEquals(listOf(listOf("DISCOVERY_HOME_POST_PLAY", null, "profile-1")), homeRequests())
        val texts = screen.texts()
        assertTrue(texts.toString(), menu.getString(R.string.g2g_discovery_loading_error_title) in texts)
        // The carousel game must not show, so no page content appears beside the error.
        assertTrue(texts.toString(), "Star Racer" !in texts)
    }
}
