/*
 * Drives the notifications layer under Robolectric and reads results from the CL records that
 * startClLogger feeds into a shared queue. Events and tokens go in through the API built by
 * notificationsApi or NotificationsFactory, or through a NotificationsServiceImpl built by hand.
 * Each test then waits on the queue for the record type it expects. The timeout test gives a
 * platform agent whose GraphQL client never answers. The last test drives the push register and
 * revoke handlers with a fake client that keeps every operation, and compares the variables sent
 * with settings read from the same NotificationManagerImpl.
 */
package com.netflix.games.messaging

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.fcm.MessagingFlags
import com.netflix.games.messaging.notifications.NotificationManagerImpl
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.push.PushRegisterHandler
import com.netflix.mediaclient.service.push.PushRevokeHandler
import com.netflix.mediaclient.util.AppPackageInfo
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation
import com.netflix.nfgsdk.internal.graphql.data.data
import com.netflix.nfgsdk.internal.graphql.data.variables
import com.netflix.cl.startClLogger
import com.netflix.games.internal.notificationsApi
import com.netflix.games.AppHolder
import com.netflix.games.Outcome
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.logging.Metrics
import com.netflix.games.messaging.api.NotificationsApi
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsFactory
import com.netflix.games.messaging.notifications.NotificationsServiceImpl
import com.netflix.games.metrics.ApiMetrics
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.user.UserAgent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Through the notifications API as DependencyGraph builds it (no platform: no user agent, so
 * the player counts as signed out): each notification event becomes its logging event, and a token
 * registration is sent only for a signed-in player; the service's own register ends its session with
 * the failure to reach the user agent, or at its timeout when the request never answers. The push
 * handlers register a token with the device's notification settings and revoke it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    /**
     * Every CL record as a string. nextRecord takes records out of the queue, while records.none
     * only reads it.
     */
    private val records = LinkedBlockingQueue<String>()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // JUnit makes a new instance, and so a new queue, for each test, so startClLogger is
        // pointed at this test's queue every time.
        AppHolder.initialize(app)
        startClLogger(records)
    }

    /**
     * FeaturesPlatform.drop is called after every test; it is the counterpart of the
     * FeaturesPlatform.give call in the timeout test.
     */
    @After
    fun noPlatform() = FeaturesPlatform.drop()

    /**
     * Takes records off the queue until one contains the quoted type name, waiting up to 10
     * seconds for each. Records of other types are thrown away, so a later call cannot find a
     * record that an earlier call skipped. An empty wait fails the test with an AssertionError
     * naming the type.
     */
    private fun nextRecord(type: String): String {
        while (true) {
            val record = records.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no $type record")
            if (record.contains("\"$type\"")) return record
        }
    }

    @Test
    fun notificationEventsAreLoggedWithTheirPayload() {
        // An empty Metrics object compiles only because every member has a default.
        val api = notificationsApi(app, DefaultClLogger(), object : Metrics {})

        api.handleNotificationEvent(NotificationEvent.RECEIVED, """{"campaign":"c-1"}""")
        assertTrue(nextRecord("PushNotificationReceived").contains("c-1"))

        // The payload fields come back in the record, so both 60000 and daily must appear in it.
        api.handleNotificationEvent(NotificationEvent.SCHEDULED, """{"delayMillis":60000,"tag":"daily"}""")
        val scheduled = nextRecord("LocalNotificationScheduled")
        assertTrue(scheduled.contains("60000") && scheduled.contains("daily"))

        // IGNORED is logged as a dismissal.
        api.handleNotificationEvent(NotificationEvent.IGNORED, """{}""")
        assertNotNull(nextRecord("PushNotificationDismissed"))
    }

    @Test
    fun aTokenIsKeptAndNotSentWhileThePlayerIsSignedOut() {
        // No platform is given here, so there is no user agent and the player counts as signed
        // out. The token is still expected in the preferences.
        notificationsApi(app, DefaultClLogger(), object : Metrics {}).registerNotificationToken("token-2")

        val prefs = app.getSharedPreferences("nfxpref", android.content.Context.MODE_PRIVATE)
        // The token is written off the test thread, so the test polls the preferences every 5 ms
        // for up to 10 seconds instead of reading once.
        val deadline = System.currentTimeMillis() + 10_000
        while (prefs.getString("nf_push_token", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertEquals("token-2", prefs.getString("nf_push_token", null))
        // Absence can only be checked after a wait. The 200 ms gives a registration that was sent
        // anyway time to log its end record before the queue is scanned.
        Thread.sleep(200)
        assertTrue(records.none { it.contains("\"RegisterForPushNotificationsEnded\"") })
    }

    @Test
    fun aRegistrationWithoutTheUserAgentFailsAndEndsItsSession() {
        // The factory's result is cast to NotificationsApi to reach its suspend register directly;
        // with no platform given, there is no user agent behind it.
        val service = NotificationsFactory.createDefault(app, DefaultClLogger(), object : Metrics {}) as NotificationsApi

        val outcome = runBlocking { service.register("token-1") }

        // Failing to reach the user agent is reported as Error.Exception, unlike the timeout
        // test's Error.Unknown. The session still ends with a record that names the token and
        // register.
        assertTrue(outcome is Outcome.Failure && outcome.error is NotificationsApi.Error.Exception)
        val ended = nextRecord("RegisterForPushNotificationsEnded")
        assertTrue(ended.contains("token-1") && ended.contains("register"))
    }

    @Test
    fun aRegistrationWhoseRequestNeverAnswersFailsAtItsTimeoutAndEndsItsSession() {
        val silent = object : GraphQLClient {
            // awaitCancellation suspends until the coroutine is cancelled, so this client never
            // returns a response and only the service's timeout can end register.
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> = awaitCancellation()
        }
        // The agent answers getGraphQLClient with the silent client and every other method with
        // null.
        FeaturesPlatform.give(FeaturesPlatform.agent(UserAgent::class.java, "UserAgent") { name, _ -> if (name == "getGraphQLClient") silent else null })
        // The service gives up after 1 second while the loop below allows 10, so a timeout that
        // never fires shows up as the isCompleted assertion failing rather than as a hung test.
        val service = NotificationsServiceImpl(app, DefaultClLogger(), object : ApiMetrics {}, isEnabled = true, timeout = 1.seconds)

        // Running register on GlobalScope keeps it off the test thread, so the test can watch
        // isCompleted under its own deadline instead of blocking in runBlocking.
        val outcome = GlobalScope.async { service.register("token-4") }
        val deadline = System.currentTimeMillis() + 10_000
        while (!outcome.isCompleted && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertTrue("register did not return", outcome.isCompleted)
        // The deferred has already completed, so await returns at once; the whole Outcome.Failure
        // is compared by equality.
        assertEquals(Outcome.Failure(NotificationsApi.Error.Unknown), runBlocking { outcome.await() })
        assertTrue(nextRecord("RegisterForPushNotificationsEnded").contains("token-4"))
    }

    @Test
    fun aTokenIsRegisteredWithTheDevicesSettingsAndRevoked() {
        // Every operation the handlers execute, in order, so the test can read back the variables
        // that were sent.
        val sent = java.util.concurrent.CopyOnWriteArrayList<Operation<*>>()
        val client = object : GraphQLClient {
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                sent += operation
                // Answers with a success body under the root field of whichever mutation came in,
                // parsed by data into that operation's own data type.
                val root = if (operation is RevokePushConsentMutation) "revokePushConsent" else "registerPushConsent"
                return ApolloResponse(operation, data(operation, "{\"$root\":{\"infos\":[{\"success\":true}]}}"), null, emptyMap())
            }
        }
        val done = LinkedBlockingQueue<String>()
        // One object serves as the callback of both handlers. Each outcome adds one entry to done,
        // so each poll below reads the result of the call just made.
        val callbacks = object : PushRegisterHandler.Callback, PushRevokeHandler.Callback {
            override fun onSuccess() { done.add("ok") }
            override fun onFailure(status: Status) { done.add("failed $status") }
        }

        // The same settings object goes to the handler and into the expected string, so the check
        // holds whatever alert, badge, sound and vibrate values Robolectric reports.
        val settings = NotificationManagerImpl(app, object : Metrics {})
        PushRegisterHandler("token-3", app, client, settings, callbacks).register()
        assertEquals("ok", done.poll(10, TimeUnit.SECONDS))
        val version = AppPackageInfo.getVersionName(app)
        // sent.single() also checks that register executed exactly one operation.
        assertEquals("{\"pushDeviceToken\":\"token-3\",\"appVersion\":\"$version\",\"sdkVersion\":\"1.8.1\"," +
            "\"isEasyModeEnabled\":${MessagingFlags.isEasyModeEnabled()},\"isAlertEnabled\":${settings.areNotificationsEnabled()}," +
            "\"isBadgeEnabled\":${settings.canShowBadge()},\"isSoundEnabled\":${settings.isSoundEnabled()}," +
            "\"isVibrateEnabled\":${settings.isVibrateMode()}}", variables(sent.single()))

        // Revoke sends only the device token. sent.last() is its mutation because register added
        // exactly one operation before it.
        PushRevokeHandler("token-3", client, callbacks).revoke()
        assertEquals("ok", done.poll(10, TimeUnit.SECONDS))
        assertEquals("{\"pushDeviceToken\":\"token-3\"}", variables(sent.last()))
    }
}
