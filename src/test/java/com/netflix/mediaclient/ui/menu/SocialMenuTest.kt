/*
 * Starts a SocialBackend that answers config and feature flag requests by name, setting the web
 * social experience and friends on. It launches MenuActivity as the SDK starts it, then composes
 * over it. The friends entry's label must be shown. Clicking TEST_TAG_MENU_ITEM_FRIENDS must start
 * SocialWebViewActivity. The backend is stopped after each test.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.games.social.SocialBackend
import com.netflix.games.social.ui.FeatureFlag
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.a.SocialWebViewActivity
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.menu2.TEST_TAG_MENU_ITEM_FRIENDS
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the SDK config's web social experience, the in-game menu is the social menu, and its friends entry opens
 * the friends list; the platform is the one the factory builds around its game features agent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class SocialMenuTest {
    /**
     * One backend per test instance; start in the test and stop in noPlatform bracket its use.
     */
    private val backend = SocialBackend()

    @After
    fun noPlatform() = backend.stop()

    /**
     * Of the thirteen positional arguments, only the tenth, the social experience, is set, to
     * WEBVIEW; all others are null.
     */
    private val webSocialConfig = NgpSdkConfigQuery.NgpSdkConfig(
        null, null, null, null, null, null, null, null, null, NGPSocialExperience.WEBVIEW, null, null, null,
    )

    @Test
    fun theFriendsEntryOpensTheFriendsList() {
        // Any request name not listed is answered with null.
        backend.start { name ->
            when (name) {
                "getConfigData" -> webSocialConfig
                "getFeatureFlags" -> SocialFeatureFlags(friends = FeatureFlag(true))
                else -> null
            }
        }
        val menu = SdkScreens.launch<MenuActivity> {
            MenuActivity.startMenuSettingsActivity(SdkScreens.app, null, true, "menu")
        }
        // The screen is settled before reading, so the first composition of the menu is complete.
        val screen = ComposedScreen(menu).apply { settle() }
        // The text list is the failure message, so a miss shows what the menu did show.
        assertTrue(screen.texts().toString(), menu.getString(R.string.social_menu_friends_button) in screen.texts())

        screen.click(TEST_TAG_MENU_ITEM_FRIENDS)

        assertEquals(SocialWebViewActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
    }
}
