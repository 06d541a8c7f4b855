/*
 * Drives OnlineVisibilityActivity against a backend whose GAME_PRESENCE scope starts as FRIENDS.
 * The two choices are found by their test tag in tree order, and their Selected semantics give the
 * state as a list. For example, [true, false] means the first choice, Friends, is selected.
 * Clicking the second choice must send one UpdatePrivacySetting with scope YOU, which the backend
 * stores in visibility before answering success. The selection list must then read [false, true].
 */
package com.netflix.games.social

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * OnlineVisibilityActivity.start opens the screen over the platform's social data: the setting the server holds
 * shows selected, and choosing the other one sends it to the server and moves the selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class OnlineVisibilityActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set before start, so the first privacy setting answer reports FRIENDS.
     */
    private val backend = SocialBackend().apply { visibility = PrivacySettingScope.FRIENDS }

    @After
    fun noPlatform() = backend.stop()

    /**
     * Keeps the order in which nodes() lists them; the index-based checks below rely on Friends
     * coming before Only You.
     */
    private fun options(screen: ComposedScreen) =
        screen.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "test_tag_online_visibility_options" }

    @Test
    fun theStoredSettingShowsAndChoosingTheOtherSendsItAndMovesTheSelection() {
        backend.start()
        OnlineVisibilityActivity.start(app, newTask = true)
        val intent = shadowOf(app).nextStartedActivity
        val screen = ComposedScreen(Robolectric.buildActivity(OnlineVisibilityActivity::class.java, intent).setup().get())
        // Waits until the server's stored setting is shown, not just the layout; an unloaded or
        // unselected state keeps the wait going.
        SocialPlatform.awaitUntil(screen) { options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) } == listOf(true, false) }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Online Visibility", "Friends", "Only You")))
        assertEquals(listOf(true, false), options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) })

        // Invokes the second option's OnClick action directly, as a tap would, without looking it
        // up by its text.
        options(screen)[1].config[SemanticsActions.OnClick].action!!.invoke()
        SocialPlatform.awaitUntil(screen) { options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) } == listOf(false, true) }
        // The variables carry both setting and scope; the backend takes the first
        // PrivacySettingScope whose quoted name appears in them, here YOU.
        assertEquals(listOf("UpdatePrivacySetting {\"input\":{\"setting\":\"GAME_PRESENCE\",\"scope\":\"YOU\"}}"), backend.sent)
        assertEquals(PrivacySettingScope.YOU, backend.visibility)
        // Rechecked after the wait, so the selection stayed on Only You.
        assertEquals(listOf(false, true), options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) })
    }
}
