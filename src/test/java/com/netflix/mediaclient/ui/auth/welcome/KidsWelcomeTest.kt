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

/** U12 (kids): the kids welcome loads its billboard through the welcome repository and shows the kids greeting. */
@RunWith(RobolectricTestRunner::class)
class KidsWelcomeTest {
    private val data = KidsImageUrlData("https://images.test/kids.png", WelcomeBillboardTrackingInfo("game", "nmLanding"))

    private fun model(fetch: suspend () -> KidsImageUrlData): KidsWelcomeViewModel {
        val model = KidsWelcomeViewModel(object : WelcomeRepository {
            override suspend fun fetchKidsImageUrl(): KidsImageUrlData = fetch()
        })
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    @Test
    fun theFetchedBillboardBecomesTheImageData() {
        assertEquals(Async.Success(data), model { data }.kidsImageData.value)
    }

    @Test
    fun aFailedFetchIsAFailAndNotThrown() {
        assertTrue(model { error("no billboard") }.kidsImageData.value is Async.Fail)
    }

    @Test
    fun theKidsWelcomeShowsItsGreetingAndHandsOnNext() {
        var next = 0
        var privacy = 0
        val screen = ComposedScreen {
            KidsWelcomeUi(onNextClick = { next++ }, onPrivacyClick = { privacy++ }, imageUrl = null, fallbackUrl = null, onLoadResult = {})
        }
        val texts = screen.texts()
        assertTrue(texts.toString(), screen.activity.getString(R.string.label_welcome_to_netflix_kids_games) in texts)
        screen.click("next_button")
        screen.click("privacy")
        assertEquals(1, next)
        assertEquals(1, privacy)
    }
}
