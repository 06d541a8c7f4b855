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
 * FriendsListActivity.start opens the friends list over the social data that the platform's game features agent
 * hands out: the friends and the friend requests are the ones the server answers, and accepting a request sends it to
 * the server and makes the player a friend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class FriendsListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = SocialBackend().apply {
        friends += SocialBackend.Player("bob", "Bob")
        requests += SocialBackend.Player("alice", "Alice")
    }

    @After
    fun noPlatform() = backend.stop()

    @Test
    fun theServersFriendsAndRequestsShowAndAcceptingARequestMakesAFriend() {
        backend.start()
        FriendsListActivity.start(app, newTask = true)
        val activity = Robolectric.buildActivity(FriendsListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        SocialPlatform.awaitUntil(screen) { SocialPlatform.texts(screen).containsAll(listOf("Alice", "Bob")) }
        val texts = SocialPlatform.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Friends", "Add Friends", "Friend Requests", "Alice", "My Friends", "Bob")))

        SocialPlatform.clickText(screen, "Accept")
        SocialPlatform.awaitUntil(screen) { "Friend Requests" !in SocialPlatform.texts(screen) }
        assertEquals(listOf("NgpFriendshipAcceptInvitation {\"input\":{\"senderId\":\"alice\"}}"), backend.sent)
        val after = SocialPlatform.texts(screen)
        assertFalse(after.toString(), "Friend Requests" in after)
        assertTrue(after.toString(), after.containsAll(listOf("My Friends", "Alice", "Bob")))
    }
}
