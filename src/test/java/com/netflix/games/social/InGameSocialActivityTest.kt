/*
 * Drives InGameSocialActivity in the block confirmation workflow for frank, whom the backend holds
 * as a friend. The sheet appears once the server's answer about frank arrives. After Block is
 * clicked, the test waits for the activity to start finishing. It then checks that the server got
 * exactly one add-block with frank's id and that frank moved from friends to blocked.
 */
package com.netflix.games.social

import com.netflix.cl.model.AppView
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.ui.auth.ComposedScreen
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
 * InGameSocialActivity.start with the block confirmation opens the block sheet for the game's player, whom the
 * platform's social data looks up on the server; blocking sends it to the server and, the action done, closes the
 * screen back to the game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class InGameSocialActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = SocialBackend().apply { friends += SocialBackend.Player("frank", "Frank") }

    @After
    fun noPlatform() = backend.stop()

    @Test
    fun theBlockSheetShowsThePlayerAndBlockingClosesTheScreen() {
        backend.start()
        // frank is passed by id; the backend's player lookup matches a quoted id as well as a
        // quoted handle.
        InGameSocialActivity.start(app, "frank", AppView.gameSocialInGamePlayerCard, InGameSocialActivity.WorkflowType.BLOCK_CONFIRMATION, true)
        val activity = Robolectric.buildActivity(InGameSocialActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        SocialPlatform.awaitUntil(screen) { "Block this player?" in SocialPlatform.texts(screen) }
        assertTrue(SocialPlatform.texts(screen).toString(), SocialPlatform.texts(screen).containsAll(listOf("Block this player?", "Block", "Cancel")))

        SocialPlatform.clickText(screen, "Block")
        // isFinishing turns true as soon as finish is called, before the activity is destroyed, so
        // it marks the screen closing back to the game.
        SocialPlatform.awaitUntil(screen) { activity.isFinishing }
        assertEquals(listOf("NgpPlayerPrivacyAddBlock {\"input\":{\"playerId\":\"frank\"}}"), backend.sent)
        // The add-block removed frank from friends and every other list and appended him to
        // blocked, so the blocked list holds only him.
        assertEquals(listOf("frank"), backend.blocked.map { it.id })
        assertTrue(activity.isFinishing)
    }
}
