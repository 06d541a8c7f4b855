package com.netflix.games.social

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.models.CompositeMetrics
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
 * U24: BlockedPlayersActivity.start lists the players the platform's social data holds as blocked; unblocking one
 * sends it and takes the player off the list.
 */
@RunWith(RobolectricTestRunner::class)
class BlockedPlayersActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val eve = CompositeMetrics("eve", "Eve", relationship = SocialRelationship.BLOCKED, timestamp = 1_700_000_000_000)
    private val blocked = MutableStateFlow(listOf(eve))
    private val unblocked = mutableListOf<String>()

    private val socialData = SocialPlatform.proxy<SocialDataSource> { name, args ->
        when (name) {
            "observeBlockedPlayers" -> blocked
            "fetchBlockedPlayers" -> NetflixResult.withData(blocked.value)
            "getCurrentPlayerId" -> "me"
            "unblockPlayer" -> {
                unblocked += args!![0] as String
                blocked.value = emptyList()
                NetflixResult.withData(SocialOperationResult("eve"))
            }
            "getProfile" -> NetflixResult.withData(eve.copy(relationship = SocialRelationship.NONE))
            else -> throw UnsupportedOperationException(name)
        }
    }

    @Before
    fun givePlatform() = SocialPlatform.give(app, socialData)

    @After
    fun dropPlatform() = SocialPlatform.drop()

    @Test
    fun theBlockedPlayerShowsAndUnblockingTakesItOffTheList() {
        BlockedPlayersActivity.start(app, newTask = true)
        val activity = Robolectric.buildActivity(BlockedPlayersActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        SocialPlatform.awaitUntil(screen) { "Eve" in SocialPlatform.texts(screen) }
        assertTrue(SocialPlatform.texts(screen).toString(), SocialPlatform.texts(screen).containsAll(listOf("Blocked Players", "Eve", "Unblock")))

        SocialPlatform.clickText(screen, "Unblock")
        SocialPlatform.awaitUntil(screen) { "Eve" !in SocialPlatform.texts(screen) }
        assertEquals(listOf("eve"), unblocked)
        assertFalse(SocialPlatform.texts(screen).toString(), "Eve" in SocialPlatform.texts(screen))
    }
}
