/*
 * Shows the floating menu button over a plain game activity through the SDK UI obtained from
 * GameAppContext, with platform agents stubbed by SdkScreens. player builds a UserAgent whose
 * isUserLoggedIn returns the given flag and whose other calls return null. A signed-in player gets
 * a popup whose content is a GameMenuButtonView, and clicking it starts MenuActivity from the
 * game. A signed-out player gets no popup content.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonView
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.nfgsdk.internal.GameAppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's floating menu button over the game, shown for a signed-in player, opens the menu when tapped. */
@RunWith(RobolectricTestRunner::class)
class MenuButtonTest {
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    /**
     * The second lambda parameter, the call's arguments, is ignored.
     */
    private fun player(signedIn: Boolean) = SdkScreens.agent<UserAgent>("UserAgent") { name, _ -> if (name == "isUserLoggedIn") signedIn else null }

    @Test
    fun theButtonOpensTheMenu() {
        // The SDK config sets up no player gate, so the button opens the menu itself.
        SdkScreens.setPlatform(SdkScreens.agent<ConfigAgent>("SdkConfigAgent"))
        // The game is a plain Activity that Robolectric builds and sets up.
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sdkUi = GameAppContext.getInstance(SdkScreens.app).getSdkUi()

        sdkUi.showNetflixMenuButton(player(signedIn = true), game, Location.TopRight)

        // The button is found as the content of the latest popup window recorded on the app's
        // shadow.
        val button = shadowOf(SdkScreens.app).latestPopupWindow.contentView
        assertTrue(button is GameMenuButtonView)
        button.performClick()
        // The started activity is read from the game activity's shadow, which shows that the menu
        // is launched from the game.
        assertEquals(MenuActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)
    }

    @Test
    fun aSignedOutPlayerGetsNoButton() {
        SdkScreens.setPlatform()
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()

        GameAppContext.getInstance(SdkScreens.app).getSdkUi().showNetflixMenuButton(player(signedIn = false), game, Location.BottomLeft)

        // The safe call also covers the case where no popup was shown at all: latestPopupWindow is
        // null and assertNull still passes.
        assertNull(shadowOf(SdkScreens.app).latestPopupWindow?.contentView)
    }
}
