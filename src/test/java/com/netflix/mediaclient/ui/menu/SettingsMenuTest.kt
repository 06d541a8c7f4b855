/*
 * Installs a FeaturesPlatform with user, config and game user manager agents, where the user
 * agent's GraphQL client fails every request. It then launches MenuActivity the way the SDK starts
 * it. The community guidelines and help rows must be shown. Clicking the guidelines row must start
 * ExternalLinkActivity with a fixed URL extra. The platform is dropped after each test so its
 * agents do not carry over.
 */
package com.netflix.mediaclient.ui.menu

import android.view.View
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-game menu, opened as the SDK opens it on the platform's game features agent, is the settings menu
 * while social is off, and opens the community guidelines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class SettingsMenuTest {
    /**
     * Runs after each test, so agents given here are not seen by later tests in the same run.
     */
    @After
    fun noPlatform() = FeaturesPlatform.drop()

    /** The device is offline: every request fails as the network would have it. */
    private val offline = object : GraphQLClient {
        // Every operation throws ApolloNetworkException carrying the operation's name, so no
        // request ever yields data.
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> = throw ApolloNetworkException(operation.name())
    }

    /**
     * AppHolder gets the test application before the agents are given. The UserAgent answers
     * getGraphQLClient with the offline client and null for every other name. The other two agents
     * are given no answers.
     */
    private fun platform() {
        com.netflix.games.AppHolder.initialize(SdkScreens.app)
        FeaturesPlatform.give(
            FeaturesPlatform.agent(UserAgent::class.java, "UserAgent") { name, _ -> if (name == "getGraphQLClient") offline else null },
            FeaturesPlatform.agent(ConfigAgent::class.java, "SdkConfigAgent"),
            FeaturesPlatform.agent(GameUserManager::class.java, "GameUserManager"),
        )
    }

    @Test
    fun theSettingsMenuOpensTheCommunityGuidelinesPage() {
        platform()
        // The menu is started with a null setting type and the session key "menu";
        // SdkScreens.launch builds the activity from what that call starts.
        val menu = SdkScreens.launch<MenuActivity> {
            MenuActivity.startMenuSettingsActivity(SdkScreens.app, null, true, "menu")
        }
        val guidelines = menu.requireViewById<View>(R.id.community_guidelines_settings)
        assertTrue(guidelines.isShown)
        assertTrue(menu.requireViewById<View>(R.id.help_settings).isShown)

        guidelines.performClick()

        // nextStartedActivity takes the intent the click recorded on the menu's shadow.
        val page = shadowOf(menu).nextStartedActivity
        assertEquals(ExternalLinkActivity::class.java.name, page.component?.className)
        // The URL is compared as a whole string, query parameters and their encoding included.
        assertEquals(
            "https://help.service.example/legal/gamescommunityguidelines?netflixsource=android&sdkversion=1.8.1%2B37.6882f940",
            page.getStringExtra(ExternalLinkActivity.EXTRA_URL),
        )
    }
}
