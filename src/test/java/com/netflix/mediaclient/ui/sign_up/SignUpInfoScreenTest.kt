/*
 * Composes SignUpInfoScreen with callbacks that record each click. It checks the not-eligible
 * title and message, then clicks help and OK and expects the callbacks in that order.
 */
package com.netflix.mediaclient.ui.sign_up

import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The not-eligible screen tells the user why and offers OK and help. */
@RunWith(RobolectricTestRunner::class)
class SignUpInfoScreenTest {
    @Test
    fun showsWhyAndHandsOkAndHelpToTheActivity() {
        // Records which callback ran, in order, so the final list proves each button reaches its
        // own callback.
        val clicks = mutableListOf<String>()
        val screen = ComposedScreen { SignUpInfoScreen(onOkClick = { clicks += "ok" }, onHelpClick = { clicks += "help" }) }
        val texts = screen.texts()
        assertTrue(texts.toString(), screen.activity.getString(R.string.error_not_eligible_games_title) in texts)
        assertTrue(texts.toString(), screen.activity.getString(R.string.error_not_eligible_games_message) in texts)

        screen.click(TEST_TAG_SIGN_UP_INFO_DIALOG_HELP)
        screen.click(TEST_TAG_SIGN_UP_INFO_DIALOG_OK)

        assertEquals(listOf("help", "ok"), clicks)
    }
}
