package com.netflix.games.social

import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.models.CompositeMetrics
import com.netflix.mediaclient.ui.auth.ComposedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * U26: InGameSocialActivity.start with the block confirmation opens the block sheet for the game's player; blocking
 * sends it and, the action done, closes the screen back to the game.
 */
@RunWith(RobolectricTestRunner::class)
class InGameSocialActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val frank = CompositeMetrics("frank", "Frank", relationship = SocialRelationship.CONNECTED)
    private val blocked = mutableListOf<String>()

    private val socialData = SocialPlatform.proxy<SocialDataSource> { name, args ->
        when (name) {
            "getProfile" -> NetflixResult.withData(frank)
            "getCurrentPlayerId" -> "me"
            "blockPlayer" -> {
                blocked += args!![0] as String
                NetflixResult.withData(SocialOperationResult("frank"))
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    @Before
    fun givePlatform() = SocialPlatform.give(app, socialData)

    @After
    fun dropPlatform() = SocialPlatform.drop()

    @Test
    fun theBlockSheetShowsThePlayerAndBlockingClosesTheScreen() {
        InGameSocialActivity.start(app, "frank", AppView.gameSocialInGamePlayerCard, InGameSocialActivity.WorkflowType.BLOCK_CONFIRMATION, true)
        val activity = Robolectric.buildActivity(InGameSocialActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        SocialPlatform.awaitUntil(screen) { "Block this player?" in SocialPlatform.texts(screen) }
        assertTrue(SocialPlatform.texts(screen).toString(), SocialPlatform.texts(screen).containsAll(listOf("Block this player?", "Block", "Cancel")))

        SocialPlatform.clickText(screen, "Block")
        SocialPlatform.awaitUntil(screen) { activity.isFinishing }
        assertEquals(listOf("frank"), blocked)
        assertTrue(activity.isFinishing)
    }
}
