package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.android.app.AppVisibilityObserver
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.d.NotificationRepository
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An SDK notification (an achievement or social card) that its source asks to show pops up over
 * the game once the game's screen has been resumed a moment; the source hears that it was shown and
 * of a tap, and the popup goes after its display time.
 */
@RunWith(RobolectricTestRunner::class)
class SdkNotificationPopupTest {
    class Card(context: Context) : NotificationsView(context)

    /** A notification source given by the test: one request to show, and what it is told. */
    class Source : NotificationRepository {
        val card = Card(RuntimeEnvironment.getApplication())
        val told = mutableListOf<String>()

        override fun observe(): Flow<Unit> = flowOf(Unit)

        override fun show(context: Context, str: String) { told += "tapped" }

        override suspend fun remove(str: String) { told += "done" }

        override suspend fun save(str: String) { told += "shown" }

        override suspend fun load(context: Context, str: String): NotificationsView = card
    }

    private val noMenuButton = object : GameMenuButtonInfoProvider {
        override fun isWelcomeMessageShowing(activity: Activity) = false
        override fun getRectOnScreen(activity: Activity) = Rect()
        override fun getLocation(activity: Activity): Location? = null
    }

    private fun noCurrentActivity() = java.lang.reflect.Proxy.newProxyInstance(
        AppVisibilityObserver::class.java.classLoader, arrayOf(AppVisibilityObserver::class.java),
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as AppVisibilityObserver

    /** Runs the main looper (and its clock) until [done], for at most [seconds] of real time. */
    private fun runUntil(seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun aRequestedNotificationPopsUpOverTheGameAndGoes() {
        val app = RuntimeEnvironment.getApplication()
        val game = Robolectric.buildActivity(Activity::class.java).create().start()
        val manager = SdkNotificationManager(app, noCurrentActivity(), noMenuButton)
        val source = Source()
        manager.register(source)

        game.resume().visible()
        runUntil(10) { "shown" in source.told }

        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        assertSame(source.card, popup.contentView)
        source.card.performClick()
        source.card.performClick()
        assertEquals(listOf("shown", "tapped"), source.told)

        runUntil(10) { "done" in source.told && !popup.isShowing }
        assertEquals(listOf("shown", "tapped", "done"), source.told)
        assertFalse(popup.isShowing)
        manager.release()
    }
}
