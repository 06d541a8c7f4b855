package com.netflix.games.social

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * U25: OnlineVisibilityActivity.start opens the screen over the platform's social data (given by the test as the
 * GameFeaturesAgent hands it): the stored setting shows selected, and choosing the other one sends it and moves the
 * selection.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineVisibilityActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private var stored = Closed.FRIENDS
    private val sent = mutableListOf<Closed>()

    /** The platform's social data: the online visibility it stores, and what the screen sends it. */
    private val socialData = SocialPlatform.proxy<SocialDataSource> { name, args ->
        when (name) {
            "fetchOnlineVisibility" -> NetflixResult.withData(stored)
            "getSnapshot" -> stored
            "setOnlineVisibility" -> {
                sent += args!![0] as Closed
                stored = args[0] as Closed
                NetflixResult.withData(SocialOperationResult("p1"))
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    @Before
    fun givePlatform() = SocialPlatform.give(app, socialData)

    @After
    fun dropPlatform() = SocialPlatform.drop()

    private fun options(screen: ComposedScreen) =
        screen.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "test_tag_online_visibility_options" }

    @Test
    fun theStoredSettingShowsAndChoosingTheOtherSendsItAndMovesTheSelection() {
        OnlineVisibilityActivity.start(app, newTask = true)
        val intent = shadowOf(app).nextStartedActivity
        val screen = ComposedScreen(Robolectric.buildActivity(OnlineVisibilityActivity::class.java, intent).setup().get())
        SocialPlatform.awaitUntil(screen) { options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) } == listOf(true, false) }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Online Visibility", "Friends", "Only You")))
        assertEquals(listOf(true, false), options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) })

        options(screen)[1].config[SemanticsActions.OnClick].action!!.invoke()
        SocialPlatform.awaitUntil(screen) { options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) } == listOf(false, true) }
        assertEquals(listOf(Closed.YOU), sent)
        assertEquals(listOf(false, true), options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) })
    }
}
