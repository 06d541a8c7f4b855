package com.netflix.games.social

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.models.CompositeMetrics
import com.netflix.games.social.ui.models.Presence
import com.netflix.mediaclient.ui.auth.ComposedScreen
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * U22: FriendsListActivity.start opens the friends list over the platform's social data: the incoming requests and
 * the friends show in their sections, and accepting a request sends it and makes the player a friend.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alice = CompositeMetrics("alice", "Alice", relationship = SocialRelationship.INCOMING_INVITE)
    private val bob = CompositeMetrics("bob", "Bob", presence = Presence.Available, relationship = SocialRelationship.CONNECTED)
    private val requests = MutableStateFlow(listOf(alice))
    private val friends = MutableStateFlow(listOf(bob))
    private val accepted = mutableListOf<String>()

    /** The platform's social data: the requests and friends it keeps, and an accepted request moving to the friends. */
    private val socialData = SocialPlatform.proxy<SocialDataSource> { name, args ->
        when (name) {
            "observeIncomingRequests" -> requests
            "observeFriends" -> friends
            "fetchIncomingRequests" -> NetflixResult.withData(requests.value)
            "fetchFriends" -> NetflixResult.withData(friends.value)
            "getCurrentPlayerId" -> "me"
            "acceptFriendRequest" -> {
                accepted += args!![0] as String
                requests.value = emptyList()
                friends.value = friends.value + alice.copy(relationship = SocialRelationship.CONNECTED)
                NetflixResult.withData(SocialOperationResult("alice"))
            }
            "getProfile" -> NetflixResult.withData(friends.value.first { it.id == args!![0] })
            else -> throw UnsupportedOperationException(name)
        }
    }

    @Before
    fun givePlatform() = SocialPlatform.give(app, socialData)

    @After
    fun dropPlatform() = SocialPlatform.drop()

    @Test
    fun theRequestsAndFriendsShowAndAcceptingARequestMakesAFriend() {
        FriendsListActivity.start(app, newTask = true)
        val activity = Robolectric.buildActivity(FriendsListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        SocialPlatform.awaitUntil(screen) { "Alice" in SocialPlatform.texts(screen) }
        val texts = SocialPlatform.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Friends", "Add Friends", "Friend Requests", "Alice", "My Friends", "Bob")))

        SocialPlatform.clickText(screen, "Accept")
        SocialPlatform.awaitUntil(screen) { "Friend Requests" !in SocialPlatform.texts(screen) }
        assertEquals(listOf("alice"), accepted)
        val after = SocialPlatform.texts(screen)
        assertFalse(after.toString(), "Friend Requests" in after)
        assertTrue(after.toString(), after.containsAll(listOf("My Friends", "Alice", "Bob")))
    }
}
