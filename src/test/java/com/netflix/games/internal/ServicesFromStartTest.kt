/*
 * Checks three APIs of the SDK instance with no platform started. Notification events and the
 * share sheet are checked through the CL record stream captured in records and searched by
 * nextRecord. The profiles API is checked both directly and through a callback, which the test
 * waits for by idling the main looper.
 */
package com.netflix.games.internal

import android.os.Looper
import com.netflix.cl.startClLogger
import com.netflix.games.AppHolder
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.sharing.ShareSheetConfig
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The notifications, profiles and sharing APIs through NetflixGames.getInstance(), from the start (no
 * platform: its creation stops at the hidden agent): each answers through its own failure path.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesFromStartTest {
    private val records = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
        startClLogger(records)
    }

    /**
     * Returns the first record naming the type in quotes; records of other types are consumed, and
     * no match within 10 seconds fails the test with AssertionError.
     */
    private fun nextRecord(type: String): String {
        while (true) {
            val record = records.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no $type record")
            if (record.contains("\"$type\"")) return record
        }
    }

    @Test
    fun notificationEventsAreLoggedWithoutThePlatform() {
        // The JSON string is the notification's data and must reappear in the logged event.
        NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.ACKNOWLEDGED, """{"campaign":"c-9"}""")
        assertTrue(nextRecord("PushNotificationAcknowledged").contains("c-9"))
    }

    @Test
    fun theProfilesApiAnswersNotInitialized() {
        val profiles = NetflixGames.getInstance().profilesApi
        // getCurrentProfile answers at once, without a callback.
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, profiles.getCurrentProfile().error?.code)

        var result: NetflixResult<String>? = null
        profiles.setPreferredLanguage("de", Callback { result = it })
        // Idles the main looper every 5 ms for up to five seconds until the callback sets result;
        // on timeout result stays null and the assertion fails.
        val deadline = System.nanoTime() + 5_000_000_000
        while (result == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, result?.error?.code)
    }

    @Test
    fun aShareEndsFailedForTheMissingPlayer() {
        NetflixGames.getInstance().sharingApi.presentShareSheet(ShareSheetConfig("title", "description", "/game"))
        val failed = nextRecord("ActionFailed")
        // The ActionFailed record must carry a reason of "-3"; the record is the failure message.
        assertTrue(failed, failed.contains("\"reason\":\"-3\""))
    }
}
