/*
 * Runs SdkNotificationAgentImpl against SocialBackend, a backend seeded with one friend request
 * from player p1 and started with activated = true. The Config installs PlainDatabaseShadow and
 * instruments the storage database package. After initialize with social on, the test pumps the
 * main looper until a popup appears and checks its card text. It then waits until the backend
 * records a request, and finally checks that the social items list is empty. dropPlatform stops
 * the backend after each test.
 */
package com.netflix.nfgsdk.internal.sdknotification.agent

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import com.netflix.games.player.access.Location
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.games.social.SocialBackend
import com.netflix.games.social.notifications.SdkNotificationView
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
 * Once the SDK's notification agent is set up with social on, a friend request the server holds, which
 * the platform's social data fetches as it starts (the profile is activated), pops up over the game's resumed screen;
 * once shown it is kept as notified (it does not pop up again) and acknowledged to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class SdkNotificationAgentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One pending friend request from p1 with the handle handle-p1, which the card body is
     * expected to show.
     */
    private val backend = SocialBackend().apply { requests += SocialBackend.Player("p1", "handle-p1") }

    /**
     * Reports no welcome message, an empty rectangle and no location for the game menu button.
     */
    private val noMenuButton = object : GameMenuButtonInfoProvider {
        override fun isWelcomeMessageShowing(activity: Activity) = false
        override fun getRectOnScreen(activity: Activity) = Rect()
        override fun getLocation(activity: Activity): Location? = null
    }

    @After
    fun dropPlatform() = backend.stop()

    @Test
    fun aFriendRequestPopsUpOverTheGame() {
        val features = backend.start(activated = true)
        // The non-null assertion fails the test if the started host has no UserAgent.
        val user = features.getHost().getAgent(UserAgent::class.java)!!
        val game = Robolectric.buildActivity(Activity::class.java).create().start()
        SdkNotificationAgentImpl(app).initialize(user, noMenuButton, true)

        game.resume().visible()
        val deadline = System.currentTimeMillis() + 10_000
        // idleFor advances Robolectric's clock by 100 ms and runs due main-looper tasks; the short
        // real sleep gives other threads time, and 10 seconds of wall time bounds the loop.
        while (shadowOf(app).latestPopupWindow == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // The cast fails if the popup holds any other kind of view.
        val card = shadowOf(app).latestPopupWindow.contentView as SdkNotificationView
        assertEquals(listOf("New friend request", "handle-p1"), listOf(card.title, card.body))
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        val left = System.currentTimeMillis() + 5_000
        // Keeps pumping for up to 5 more seconds until the acknowledgement reaches the backend.
        while (backend.sent.isEmpty() && System.currentTimeMillis() < left) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Exactly one request, an acknowledgeInvitation that carries p1's id in quotes.
        assertTrue(backend.sent.toString(), backend.sent.single().startsWith("acknowledgeInvitation ") && "\"p1\"" in backend.sent.single())
        // An empty list after the acknowledgement shows that the request is no longer offered as a
        // social item.
        assertEquals(emptyList<Any>(), runBlocking { features.socialDataSource().loadSocialItems() })
    }
}
