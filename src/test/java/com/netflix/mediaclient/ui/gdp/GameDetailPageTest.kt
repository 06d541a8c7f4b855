/*
 * Renders two detail-page composables in isolation with ComposedScreen. CallToActions labels its
 * primary button download when showPlay is false and play when it is true, and it sends the
 * primary and share clicks to separate callbacks. Modes joins its list into one labelled line and
 * renders nothing for null.
 */
package com.netflix.mediaclient.ui.gdp

import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.Modes
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game detail page's actions offer the download of a game that is not installed, and play once it is. */
@RunWith(RobolectricTestRunner::class)
class GameDetailPageTest {
    @Test
    fun thePrimaryActionDownloadsAGameThatIsNotInstalledAndPlaysAnInstalledOne() {
        var primaryClicks = 0
        var shareClicks = 0
        // Separate counters prove that the install tag fires only the primary callback, never
        // share.
        val notInstalled = ComposedScreen { CallToActions(showPlay = false, onPrimaryClick = { primaryClicks++ }, onShareClick = { shareClicks++ }) }
        val texts = notInstalled.texts()
        assertTrue(notInstalled.activity.getString(R.string.download_game) in texts)
        assertTrue(notInstalled.activity.getString(R.string.share_button_name) in texts)

        notInstalled.click("gameInstallButton")
        assertEquals(1, primaryClicks)
        assertEquals(0, shareClicks)

        val installed = ComposedScreen { CallToActions(showPlay = true, onPrimaryClick = {}, onShareClick = {}) }
        assertTrue(installed.activity.getString(R.string.play_game) in installed.texts())
    }

    @Test
    fun theModesLineJoinsTheGameModesAndIsLeftOutWithoutThem() {
        val withModes = ComposedScreen { Modes(listOf("Single player", "Online")) }
        // The entries are joined with a comma and a space after the label, and the whole line is a
        // single text.
        assertEquals(listOf("Modes: Single player, Online"), withModes.texts())

        // A null list renders no text at all, not even the label.
        assertEquals(emptyList<String>(), ComposedScreen { Modes(null) }.texts())
    }
}
