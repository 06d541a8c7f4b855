package com.netflix.fcm

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.netflix.games.AppHolder
import com.netflix.games.internal.DependencyGraph
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The push jobs: a message is shown as a notification (B1), dismissing it (B2) and tapping it (U27)
 * each report the notification event to the SDK. The SDK's notifications service arrives with a
 * later part, so the graph hands out a recorder of the reported events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushNotificationJobsTest.ShadowDependencyGraph::class], instrumentedPackages = ["com.netflix.games.internal"])
class PushNotificationJobsTest {
    @Implements(DependencyGraph::class)
    class ShadowDependencyGraph {
        @Implementation
        fun notificationsApi(): NotificationsApi = ReportedEvents
    }

    object ReportedEvents : NotificationsApi {
        val events = mutableListOf<Pair<NotificationEvent, String>>()

        override fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) {
            events.add(notificationEvent to jsonData)
        }

        override fun registerNotificationToken(notificationToken: String) {}
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        AppHolder.initialize(app)
        ReportedEvents.events.clear()
    }

    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(NgpMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    @Test
    fun aDataMessageIsShownOnItsTypesChannelAndReportedReceivedThenPresented() {
        receive("title" to "Level up", "body" to "Your crew is waiting", "type" to "crew")

        val shown = notifications.allNotifications.single()
        assertEquals("Level up", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your crew is waiting", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("crew", shown.channelId)
        assertEquals("crew", app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("crew").name)
        assertEquals(listOf(NotificationEvent.RECEIVED, NotificationEvent.PRESENTED), ReportedEvents.events.map { it.first })
        val data = JSONObject(ReportedEvents.events.first().second)
        assertEquals("Level up", data.getString("title"))
        assertEquals("crew", data.getString("type"))
    }

    @Test
    fun aMessageWithoutDataShowsNothingAndReportsNothing() {
        receive()

        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(ReportedEvents.events.isEmpty())
    }

    @Test
    fun dismissingTheNotificationReportsDismissedWithItsData() {
        receive("title" to "Daily reward")
        val dismiss = shadowOf(notifications.allNotifications.single().deleteIntent).savedIntent
        ReportedEvents.events.clear()

        NotificationDismissActionReceiver().onReceive(app, dismiss)
        NotificationDismissActionReceiver().onReceive(app, Intent("some.other.ACTION"))

        val (event, json) = ReportedEvents.events.single()
        assertEquals(NotificationEvent.DISMISSED, event)
        assertEquals("Daily reward", JSONObject(json).getString("title"))
    }

    @Test
    fun tappingTheNotificationReportsAcknowledgedAndOpensTheGameWithItsData() {
        receive("title" to "New season")
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        ReportedEvents.events.clear()

        val activity = Robolectric.buildActivity(NotificationClickActivity::class.java, tap)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .create().get()

        val (event, json) = ReportedEvents.events.single()
        assertEquals(NotificationEvent.ACKNOWLEDGED, event)
        val launched = shadowOf(activity).nextStartedActivity
        assertEquals("com.ralrovan.nuogameentry.NuoActivityLauncher", launched.component?.className)
        assertEquals(json, launched.getStringExtra("notification_data"))
        assertEquals("New season", JSONObject(json).getString("title"))
    }

    @Test
    fun aTapWithAnUnknownActionReportsNothingAndOpensNothing() {
        val activity = Robolectric.buildActivity(NotificationClickActivity::class.java, Intent("some.other.ACTION"))
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .create().get()

        assertTrue(ReportedEvents.events.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
