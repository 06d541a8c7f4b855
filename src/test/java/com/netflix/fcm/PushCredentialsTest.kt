/*
 * Drives CredentialsProvider with a fake GraphQL server and a CL logger that keeps only each
 * event's status field. The server answers with given JSON or throws a network exception. Lookups
 * share the app's local storage within a test, so a later provider sees what an earlier one
 * stored; the logged statuses show where each lookup found its credentials.
 */
package com.netflix.fcm

import android.app.Application
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Messaging onboarding's credentials: the game's Firebase settings come from local storage when
 * stored there, else from the server (then they are stored); each lookup is logged with where the
 * credentials came from.
 */
@RunWith(RobolectricTestRunner::class)
class PushCredentialsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One entry per logged event; optString gives "" for an event without a status.
     */
    private val logged = mutableListOf<String>()

    /**
     * Sessions and errors are ignored; only logEvent records anything.
     */
    private val logger = object : ClLogger {
        override fun startSession(session: Session): Long? = null
        override fun endSession(ended: SessionEnded) = false
        override fun logEvent(event: DiscreteEvent) {
            logged.add(event.toJSONObject().optString("status"))
        }
        override fun logError(e: Throwable) {}
    }

    /** A server that answers the notifications configuration with [json], or fails to answer. */
    private fun server(json: String?) = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            // With no JSON, the call fails as a dropped connection would.
            json ?: throw ApolloNetworkException("no connection")
            // Parses the JSON with the operation's own adapter, with no custom scalars and no
            // errors, as the server's data.
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty), null)
        }
    }

    /**
     * Only the API key varies; the app id, project id and project number stay fixed, and the tests
     * expect them in FirebaseCredentials in that order after the key.
     */
    private fun firebaseConfig(apiKey: String) =
        "{\"ngpCurrentGameNotificationsConfiguration\":{\"firebaseConfig\":{\"__typename\":\"NGPMessaging_FirebaseConfig\"," +
            "\"clientInfo\":{\"currentApiKey\":\"$apiKey\",\"mobileSdkAppId\":\"1:42:android:7\",\"androidPackageName\":\"com.game\"}," +
            "\"projectInfo\":{\"projectId\":\"game-project\",\"projectNumber\":\"42\"}}}}"

    @Test
    fun serverCredentialsAreStoredAndStoredOnesWinAfterwards() {
        // Storage starts empty, so this lookup goes to the server, logs remote and stores the
        // answer.
        val fromServer = runBlocking { CredentialsProvider(app, server(firebaseConfig("key-1")), logger).fetchCredentials() }
        assertEquals(FirebaseCredentials("key-1", "1:42:android:7", "game-project", "42"), fromServer)

        // Offline now: the stored copy is used.
        val stored = runBlocking { CredentialsProvider(app, server(null), logger).fetchCredentials() }
        assertEquals(fromServer, stored)

        // The stored copy wins over a newer server answer, which replaces it for the next start.
        val again = runBlocking { CredentialsProvider(app, server(firebaseConfig("key-2")), logger).fetchCredentials() }
        assertEquals("key-1", again!!.apiKey)
        // The stored copy is now the key-2 one that the previous lookup wrote.
        val next = runBlocking { CredentialsProvider(app, server(null), logger).fetchCredentials() }
        assertEquals("key-2", next!!.apiKey)

        // One status per lookup, in order; the third reads local even though the server answered.
        assertEquals(listOf("remote", "local", "local", "local"), logged)
    }

    @Test
    fun withoutStoredOrServerCredentialsThereAreNoneAndNotFoundIsLogged() {
        // With nothing stored and no connection, the result is null.
        assertNull(runBlocking { CredentialsProvider(app, server(null), logger).fetchCredentials() })
        // A config of an unknown type is not taken as Firebase settings, so this lookup also gives
        // null, and both lookups log notFound.
        val unknown = "{\"ngpCurrentGameNotificationsConfiguration\":{\"firebaseConfig\":{\"__typename\":\"Other\"}}}"
        assertNull(runBlocking { CredentialsProvider(app, server(unknown), logger).fetchCredentials() })

        assertEquals(listOf("notFound", "notFound"), logged)
    }
}
