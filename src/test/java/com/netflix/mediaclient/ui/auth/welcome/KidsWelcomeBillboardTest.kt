/*
 * Answers the current-game billboard query from a local DiscoveryBackend, then builds
 * KidsWelcomeViewModel through its factory, as the welcome dialog does. It polls until the model's
 * image data succeeds. It then checks that the hero URL and tracking info come from the answer,
 * and that the query was sent exactly once.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.netflix.games.discovery.DiscoveryBackend
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The kids welcome's billboard, as the welcome dialog builds its model (KidsWelcomeViewModelFactory), is the current
 * game's hero image that the server answers to the billboard request of the platform's discovery agent, with the image
 * key, game, entity and request id its impression is logged with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class KidsWelcomeBillboardTest {
    /**
     * Its answers are registered before start is called.
     */
    private val backend = DiscoveryBackend()

    /**
     * Drops the features platform after each test, so it does not carry into the next.
     */
    @After
    fun noPlatform() = FeaturesPlatform.drop()

    @Test
    fun theKidsBillboardIsTheCurrentGamesHeroImage() {
        val billboard = CurrentGameBillboardQuery(ImageParamsInput())
        // The answer holds entity id 7, entity "Game:7", the hero URL, image key "k7" and request
        // id "r1"; each of these reappears in the expected result.
        backend.answer(billboard, CurrentGameBillboardQuery.Data(
            CurrentGameBillboardQuery.Metric(CurrentGameBillboardQuery.MetricEntry(7, "Game:7",
                CurrentGameBillboardQuery.Details("https://img.test/hero.webp", "k7"))),
            CurrentGameBillboardQuery.Setting("GatewayRequestDetails", "r1"),
        ))
        // Started only after the answer is registered.
        backend.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        val model = ViewModelProvider(activity, KidsWelcomeViewModelFactory(activity)).get<KidsWelcomeViewModel>()
        // Tries up to 100 times. While the data is not Success, it runs the main looper and sleeps
        // 10 ms, so the sleeps add up to at most one second.
        repeat(100) { if (model.kidsImageData.value !is Async.Success) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        // The tracking info fixes "game" and "nmLanding" and takes the image key, the id as the
        // string "7", the entity and the request id from the answer.
        assertEquals(
            Async.Success(KidsImageUrlData("https://img.test/hero.webp", WelcomeBillboardTrackingInfo("game", "nmLanding", "k7", "7", "Game:7", "r1"))),
            model.kidsImageData.value,
        )
        // Exactly one billboard request reached the backend.
        assertEquals(1, backend.requests.count { it.first is CurrentGameBillboardQuery })
    }
}
