/*
 * Checks FirebaseServiceImpl against the services declared in the package manager and against its
 * own start state. One test adds and removes services in Robolectric's package manager and reads
 * the configuration status after each change; the other starts the service without credentials,
 * asks for a token, then starts it twice with credentials.
 */
package com.netflix.fcm

import android.app.Application
import android.content.ComponentName
import com.netflix.mediaclient.StatusCode
import com.ralrovan.nuogameentry.NuoPushNotifications
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Messaging onboarding's Firebase rules: the app must declare exactly one messaging service, the
 * SDK's own; Firebase starts only with credentials, and no token is asked for before it has started.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Registers the service with Robolectric's package manager as if the manifest declared it; it
     * stays until forget or the end of the test.
     */
    private fun declare(service: Class<*>) {
        shadowOf(app.packageManager).addServiceIfNotPresent(ComponentName(app, service))
    }

    private fun forget(service: Class<*>) {
        shadowOf(app.packageManager).removeService(ComponentName(app, service))
    }

    @Test
    fun onlyTheSdksOwnMessagingServiceMayBeDeclared() {
        declare(NgpMessagingService::class.java)
        assertFalse(FirebaseServiceImpl().checkConfiguration(app).status.isError)

        // A second messaging service beside the SDK's gives the duplicate status, and the message
        // names the extra class in parentheses.
        declare(NuoPushNotifications::class.java)
        val duplicate = FirebaseServiceImpl().checkConfiguration(app).status
        assertEquals(StatusCode.NOTIFICATION_DUPLICATE_FIREBASE_MESSAGING_SERVICE, duplicate.statusCode)
        assertTrue(duplicate.message, duplicate.message.contains("(${NuoPushNotifications::class.java.name})"))

        forget(NgpMessagingService::class.java)
        forget(NuoPushNotifications::class.java)
        // With no messaging service declared, the status code is still the duplicate one.
        val none = FirebaseServiceImpl().checkConfiguration(app).status
        assertEquals(StatusCode.NOTIFICATION_DUPLICATE_FIREBASE_MESSAGING_SERVICE, none.statusCode)
    }

    @Test
    fun firebaseStartsOnceWithCredentialsAndNoTokenIsFetchedBefore() {
        val service = FirebaseServiceImpl()
        // Null credentials stop the start with the not-found status.
        assertEquals(StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND, service.initialize(app, null).status.statusCode)
        val token = runBlocking { service.fetchToken() }
        // A token request before any start fails with the initialization-failed status, and the
        // service stays unstarted.
        assertEquals(StatusCode.NOTIFICATION_FIREBASE_INITIALIZATION_FAILED, token.status.statusCode)
        assertFalse(service.isInitialized())

        val credentials = FirebaseCredentials("AIzaTestKey", "1:123456789:android:abcdef", "test-project", "123456789")
        assertFalse(service.initialize(app, credentials).status.isError)
        assertTrue(service.isInitialized())
        // The named Firebase app exists now, so a second start fails while the service stays started.
        assertEquals(StatusCode.NOTIFICATION_FIREBASE_INITIALIZATION_FAILED, service.initialize(app, credentials).status.statusCode)
        assertTrue(service.isInitialized())
    }
}
