package com.netflix.mediaclient.ui.menu

import android.view.View
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.nfgsdk.R
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U2: the in-game menu, opened as the SDK opens it, is the settings menu while social is off, and opens the community guidelines. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    private fun platform() {
        val socialData = Proxy.newProxyInstance(SocialDataSource::class.java.classLoader, arrayOf(SocialDataSource::class.java)) { _, method, _ ->
            SdkScreens.nothing(method.returnType)
        } as SocialDataSource
        SdkScreens.setPlatform(
            SdkScreens.agent<UserAgent>("UserAgent"),
            SdkScreens.agent<ConfigAgent>("SdkConfigAgent"),
            SdkScreens.agent<GameUserManager>("GameUserManager"),
            SdkScreens.agent<GameFeaturesAgent>("GameFeaturesAgent") { name, _ -> if (name == "socialDataSource") socialData else null },
        )
    }

    @Test
    fun theSettingsMenuOpensTheCommunityGuidelinesPage() {
        platform()
        val menu = SdkScreens.launch<MenuActivity> {
            MenuActivity.startMenuSettingsActivity(SdkScreens.app, null, true, "menu")
        }
        val guidelines = menu.requireViewById<View>(R.id.community_guidelines_settings)
        assertTrue(guidelines.isShown)
        assertTrue(menu.requireViewById<View>(R.id.help_settings).isShown)

        guidelines.performClick()

        val page = shadowOf(menu).nextStartedActivity
        assertEquals(ExternalLinkActivity::class.java.name, page.component?.className)
        assertEquals(
            "https://help.service.example/legal/gamescommunityguidelines?netflixsource=android&sdkversion=1.8.1%2B37.6882f940",
            page.getStringExtra(ExternalLinkActivity.EXTRA_URL),
        )
    }
}
