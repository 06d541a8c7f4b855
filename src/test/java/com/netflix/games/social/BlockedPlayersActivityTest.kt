/*
 * Drives BlockedPlayersActivity under Robolectric against a SocialBackend that holds one blocked
 * player, Eve. The activity is built from the intent that start queued, and its Compose tree is
 * read through ComposedScreen. Each check waits with awaitUntil, because the list and its change
 * come from the server's answers after setup rather than being there when the screen first
 * composes.
 */
package com.netflix.games.social

import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.ui.auth.ComposedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BlockedPlayersActivity.start lists the players the server holds as blocked, read through the platform's social
 * data; unblocking one sends it to the server and takes the player off the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class BlockedPlayersActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own backend, with eve already on the server's blocked list
     * before start.
     */
    private val backend = SocialBackend().apply { blocked += SocialBackend.Player("eve", "Eve") }

    /**
     * Runs after each test, including a failing one, so the platform and the cached social config
     * do not leak into the next test.
     */
    @After
    fun noPlatform() = backend.stop()

    @Test
    fun theBlockedPlayerShowsAndUnblockingTakesItOffTheList() {
        backend.start()
        BlockedPlayersActivity.start(app, newTask = true)
        val activity = Robolectric.buildActivity(BlockedPlayersActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        SocialPlatform.awaitUntil(screen) { "Eve" in SocialPlatform.texts(screen) }
        // backend.asked is added to the failure message so that a missing entry shows which
        // operations reached the server.
        assertTrue(SocialPlatform.texts(screen).toString() + backend.asked, SocialPlatform.texts(screen).containsAll(listOf("Blocked Players", "Eve", "Unblock")))

        SocialPlatform.clickText(screen, "Unblock")
        SocialPlatform.awaitUntil(screen) { "Eve" !in SocialPlatform.texts(screen) }
        // Exactly one change was sent, naming eve's id as playerId; on the server eve has moved
        // from blocked to others.
        assertEquals(listOf("NgpPlayerPrivacyRemoveBlock {\"input\":{\"playerId\":\"eve\"}}"), backend.sent)
        assertFalse(SocialPlatform.texts(screen).toString(), "Eve" in SocialPlatform.texts(screen))
    }
}
