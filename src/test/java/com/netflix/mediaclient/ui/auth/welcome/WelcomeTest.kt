/*
 * Tests, under Robolectric, the kids welcome view model's billboard load and the click wiring of
 * two welcome composables. The model helper wraps a test-supplied suspend lambda in a
 * WelcomeRepository, builds the view model and drains the main looper, so kidsImageData has
 * settled before it is read. The UI tests render a composable through ComposedScreen, read its
 * texts, click by test tag and count the callbacks that fire.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.os.Looper
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeUi
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The welcome screen offers register, sign in and privacy; the kids welcome loads its billboard through the welcome
 * repository and shows the kids greeting.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    /**
     * The fixed billboard that the success test expects back unchanged, wrapped in Async.Success.
     */
    private val data = KidsImageUrlData("https://images.test/kids.png", WelcomeBillboardTrackingInfo("game", "nmLanding"))

    private fun model(fetch: suspend () -> KidsImageUrlData): KidsWelcomeViewModel {
        val model = KidsWelcomeViewModel(object : WelcomeRepository {
            override suspend fun fetchKidsImageUrl(): KidsImageUrlData = fetch()
        })
        // Without this idle, work queued on the main looper would not have run, and kidsImageData
        // would not yet hold the fetch's outcome when a test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    @Test
    fun theFetchedBillboardBecomesTheImageData() {
        assertEquals(Async.Success(data), model { data }.kidsImageData.value)
    }

    @Test
    fun aFailedFetchIsAFailAndNotThrown() {
        // error() throws IllegalStateException, so this passes only if the view model catches the
        // failure and reports it as Async.Fail.
        assertTrue(model { error("no billboard") }.kidsImageData.value is Async.Fail)
    }

    @Test
    fun theKidsWelcomeShowsItsGreetingAndHandsOnNext() {
        var next = 0
        var privacy = 0
        // Both URLs are null and onLoadResult is a no-op, so the test depends on no image load.
        val screen = ComposedScreen {
            KidsWelcomeUi(onNextClick = { next++ }, onPrivacyClick = { privacy++ }, imageUrl = null, fallbackUrl = null, onLoadResult = {})
        }
        val texts = screen.texts()
        // Passing the texts as the message shows what was actually rendered when the greeting is
        // missing.
        assertTrue(texts.toString(), screen.activity.getString(R.string.label_welcome_to_netflix_kids_games) in texts)
        screen.click("next_button")
        screen.click("privacy")
        assertEquals(1, next)
        assertEquals(1, privacy)
    }

    @Test
    fun theWelcomeScreenHandsEachButtonToItsAction() {
        val clicks = mutableListOf<String>()
        val screen = ComposedScreen {
            KrakenWelcomeLoginScreen(onRegisterClick = { clicks += "register" }, onSignInClick = { clicks += "sign in" }, onPrivacyClick = { clicks += "privacy" })
        }
        assertTrue(screen.texts().toString(), screen.activity.getString(R.string.kraken_dialog_intro_title) in screen.texts())
        screen.click("primary_button")
        screen.click("secondary_button")
        screen.click("privacy")
        // The list's order and length prove that each tag reaches its own callback exactly once.
        assertEquals(listOf("register", "sign in", "privacy"), clicks)
    }
}
