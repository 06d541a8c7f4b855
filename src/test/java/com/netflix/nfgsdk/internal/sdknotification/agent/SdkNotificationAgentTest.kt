package com.netflix.nfgsdk.internal.sdknotification.agent

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import com.netflix.games.player.access.Location
import com.netflix.games.social.SocialPlatform
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.notifications.InviteType
import com.netflix.games.social.notifications.SdkNotificationView
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.models.CompositeMetrics
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * U8 (social): once the SDK's notification agent is set up with social on, a friend request waiting in the
 * platform's social data pops up over the game's resumed screen, and is saved as notified once shown.
 */
@RunWith(RobolectricTestRunner::class)
class SdkNotificationAgentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val request = SocialNotificationData(
        CompositeMetrics("p1", "handle-p1", "https://img/p1", relationship = SocialRelationship.INCOMING_INVITE),
        InviteType.INCOMING_INVITE,
    )
    private val saved = mutableListOf<Any?>()

    private val noMenuButton = object : GameMenuButtonInfoProvider {
        override fun isWelcomeMessageShowing(activity: Activity) = false
        override fun getRectOnScreen(activity: Activity) = Rect()
        override fun getLocation(activity: Activity): Location? = null
    }

    private fun agent(name: String, vararg answers: Pair<String, Any?>): (String, Array<Any?>?) -> Any? = { method, _ ->
        when (method) {
            "getAgentName" -> name
            "getDependencies" -> emptyList<String>()
            "addListener", "removeListener", "addReadyListener" -> Unit
            else -> answers.firstOrNull { it.first == method }?.second
        }
    }

    private fun givePlatform(): UserAgent {
        val social = SocialPlatform.proxy<SocialDataSource> { name, args ->
            when (name) {
                "isSocialItemsEnabled" -> true
                "observeSocialItems" -> flowOf(listOf(request))
                "loadSocialItems" -> listOf(request)
                "saveSocialItems" -> { saved += args!![0]; Unit }
                else -> null
            }
        }
        val context = SocialPlatform.proxy<PlatformClientContext> { name, _ -> if (name == "getAppContext") app else null }
        val user = SocialPlatform.proxy<UserAgent>(agent("UserAgent", "isUserLoggedIn" to true))
        val agents = listOf<Agent>(
            SocialPlatform.proxy<GameFeaturesAgent>(agent("GameFeaturesAgent", "socialDataSource" to social)),
            SocialPlatform.proxy<ConfigAgent>(agent("ConfigAgent")),
            user,
        )
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }
            .set(NetflixPlatformProvider, NetflixPlatformImpl(context, agents, emptyList()))
        return user
    }

    @After
    fun dropPlatform() = SocialPlatform.drop()

    @Test
    fun aFriendRequestPopsUpOverTheGame() {
        val user = givePlatform()
        val game = Robolectric.buildActivity(Activity::class.java).create().start()
        SdkNotificationAgentImpl(app).initialize(user, noMenuButton, true)

        game.resume().visible()
        val deadline = System.currentTimeMillis() + 10_000
        while (saved.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val card = shadowOf(app).latestPopupWindow.contentView as SdkNotificationView
        assertEquals(listOf("New friend request", "handle-p1"), listOf(card.title, card.body))
        assertEquals(listOf(listOf(request)), saved)
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
    }
}
