package com.netflix.mediaclient.ui.menu

import com.netflix.games.social.ui.FeatureFlag
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.a.SocialWebViewActivity
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.menu2.TEST_TAG_MENU_ITEM_FRIENDS
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDelayedDelivery
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U3: with the SDK config's web social experience, the in-game menu is the social menu, and its friends entry opens the friends list. */
@RunWith(RobolectricTestRunner::class)
class SocialMenuTest {
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    private val webSocialConfig = NgpSdkConfigQuery.NgpSdkConfig(
        null, null, null, null, null, null, null, null, null, AchievementDelayedDelivery.WEBVIEW, null, null, null,
    )

    private fun platform() {
        val socialData = Proxy.newProxyInstance(SocialDataSource::class.java.classLoader, arrayOf(SocialDataSource::class.java)) { _, method, _ ->
            SdkScreens.nothing(method.returnType)
        } as SocialDataSource
        SdkScreens.setPlatform(
            SdkScreens.agent<UserAgent>("UserAgent"),
            SdkScreens.agent<ConfigAgent>("SdkConfigAgent") { name, _ ->
                when (name) {
                    "getConfigData" -> webSocialConfig
                    "getFeatureFlags" -> SocialFeatureFlags(friends = FeatureFlag(true))
                    else -> null
                }
            },
            SdkScreens.agent<GameUserManager>("GameUserManager"),
            SdkScreens.agent<GameFeaturesAgent>("GameFeaturesAgent") { name, _ -> if (name == "socialDataSource") socialData else null },
        )
    }

    @Test
    fun theFriendsEntryOpensTheFriendsList() {
        platform()
        val menu = SdkScreens.launch<MenuActivity> {
            MenuActivity.startMenuSettingsActivity(SdkScreens.app, null, true, "menu")
        }
        val screen = ComposedScreen(menu).apply { settle() }
        assertTrue(screen.texts().toString(), menu.getString(R.string.social_menu_friends_button) in screen.texts())

        screen.click(TEST_TAG_MENU_ITEM_FRIENDS)

        assertEquals(SocialWebViewActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
    }
}
