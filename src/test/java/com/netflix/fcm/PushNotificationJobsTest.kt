/*
 * Drives the push-notification path under Robolectric. receive builds a RemoteMessage from
 * key/value pairs and hands it to a freshly set-up messaging service. The shadow
 * NotificationManager exposes what was posted. The notification's content and delete
 * PendingIntents are unwrapped and replayed into the click activity or the dismiss receiver. Each
 * record the CL logger writes lands as a JSON string in records, and nextEvent narrows that stream
 * to PushNotification* events in arrival order. Tests read those events in the order they are
 * emitted: received, presented, then the user's action.
 */
package com.netflix.fcm

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.netflix.cl.startClLogger
import com.netflix.games.AppHolder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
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

/**
 * The push jobs: a message is shown as a notification, dismissing it and tapping it
 * each report the notification event to the SDK's notifications API, which logs it (PushNotification* events).
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationJobsTest {
    /**
     * Queue the CL logger appends records to; it blocks so that nextEvent can wait, with a
     * timeout, for records that arrive after the call that caused them.
     */
    private val records = LinkedBlockingQueue<String>()

    /** The next notification event that the SDK logged, or null when none comes within [seconds]. */
    private fun nextEvent(seconds: Long = 10): String? {
        while (true) {
            // poll gives null once the timeout passes, which ends the search with null, so a test
            // expecting no event waits the full time (1 second in those tests).
            val record = records.poll(seconds, TimeUnit.SECONDS) ?: return null
            // Records of other types are consumed while searching, so no later call sees them.
            if (record.contains("\"PushNotification")) return record
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use takes the shadow of the NotificationManager at that moment rather than
     * one held from construction.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        AppHolder.initialize(app)
        startClLogger(records)
    }

    private fun receive(vararg data: Pair<String, String>) {
        // A new service instance is made for each message; setupService also runs its onCreate.
        val service = Robolectric.setupService(NgpMessagingService::class.java)
        // Each pair becomes a string extra of the Bundle, which RemoteMessage exposes as its data;
        // receive() with no pairs gives a message with empty data.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    @Test
    fun aDataMessageIsShownOnItsTypesChannelAndReportedReceivedThenPresented() {
        receive("title" to "Level up", "body" to "Your crew is waiting", "type" to "crew")

        // single() fails the test unless exactly one notification was posted.
        val shown = notifications.allNotifications.single()
        assertEquals("Level up", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your crew is waiting", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("crew", shown.channelId)
        // The message's type names both the channel id and the channel's visible name.
        assertEquals("crew", app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("crew").name)
        // Received comes first and carries the title and type; Presented follows.
        val received = nextEvent()!!
        assertTrue(received.contains("\"PushNotificationReceived\"") && received.contains("Level up") && received.contains("crew"))
        assertTrue(nextEvent()!!.contains("\"PushNotificationPresented\""))
    }

    @Test
    fun aMessageWithoutDataShowsNothingAndReportsNothing() {
        receive()

        assertTrue(notifications.allNotifications.isEmpty())
        assertNull(nextEvent(1))
    }

    @Test
    fun dismissingTheNotificationReportsDismissedWithItsData() {
        receive("title" to "Daily reward")
        // The saved Intent inside deleteIntent is what a swipe would deliver; it is replayed
        // directly into the receiver below.
        val dismiss = shadowOf(notifications.allNotifications.single().deleteIntent).savedIntent
        // Drains Received and Presented so that the next event read is the dismissal.
        nextEvent(); nextEvent()

        NotificationDismissActionReceiver().onReceive(app, dismiss)
        // An intent with another action must log nothing, which the null check at the end
        // confirms.
        NotificationDismissActionReceiver().onReceive(app, Intent("some.other.ACTION"))

        val event = nextEvent()!!
        assertTrue(event.contains("\"PushNotificationDismissed\"") && event.contains("Daily reward"))
        assertNull(nextEvent(1))
    }

    @Test
    fun tappingTheNotificationReportsAcknowledgedAndOpensTheGameWithItsData() {
        receive("title" to "New season")
        // The contentIntent wraps the intent that starts NotificationClickActivity.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        nextEvent(); nextEvent()

        // create() runs the activity's onCreate, where the tap is handled and the event is logged.
        val activity = Robolectric.buildActivity(NotificationClickActivity::class.java, tap)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .create().get()

        val event = nextEvent()!!
        assertTrue(event.contains("\"PushNotificationAcknowledged\"") && event.contains("New season"))
        // The started activity's intent carries the message data as JSON under notification_data.
        val launched = shadowOf(activity).nextStartedActivity
        assertEquals("com.ralrovan.nuogameentry.NuoActivityLauncher", launched.component?.className)
        assertEquals("New season", JSONObject(launched.getStringExtra("notification_data")!!).getString("title"))
    }

    @Test
    fun eachOfTwoNotificationsKeepsItsOwnMessageForItsTapAndDismiss() {
        receive("title" to "New season")
        receive("title" to "Daily reward")

        // The notification is picked by its title, not by its position in the list.
        val first = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "New season" }
        for (intent in listOf(first.contentIntent, first.deleteIntent)) {
            // The data travels as JSON under EXTRA_DATA. After "Daily reward" was received, the
            // first notification's tap and dismiss intents must still hold "New season".
            assertEquals("New season", JSONObject(shadowOf(intent).savedIntent.getStringExtra("com.netflix.fcm.EXTRA_DATA")!!).getString("title"))
        }
    }

    @Test
    fun aTapWithAnUnknownActionReportsNothingAndOpensNothing() {
        // The activity is started directly with an unrelated action, and no notification has been
        // posted.
        val activity = Robolectric.buildActivity(NotificationClickActivity::class.java, Intent("some.other.ACTION"))
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .create().get()

        assertNull(nextEvent(1))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theTapScreenFinishesAfterATapAndAfterAnUnknownAction() {
        // Both the tap action and an unknown one must leave the activity finishing after create();
        // the action string labels the case that fails.
        for (action in listOf("com.netflix.fcm.NOTIFICATION_CLICKED", "some.other.ACTION")) {
            val activity = Robolectric.buildActivity(NotificationClickActivity::class.java, Intent(action))
                .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
                .create().get()
            assertTrue(action, activity.isFinishing)
        }
    }
}
