/*
 * Drives ConsumeSsoRequest and OAuth2LoginRequest through a scripted GraphQL client that records
 * the operation it was sent. The client answers with fixed data, a fixed error list or a thrown
 * exception. A ClLogger stub keeps only discrete events, so each test can count the failure events
 * its calls produced. JUnit builds a new test instance for each method, so those counts start at
 * zero in every test.
 */
package com.netflix.mediaclient.service.user.auth

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.request.OAuth2LoginRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginQuery
import com.netflix.nfgsdk.internal.graphql.data.OAuth2Login
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause as SsoLoginFailureCause
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SSO login (ConsumeSsoRequest: a sibling app's token for the account) and the OAuth login
 * (OAuth2LoginRequest): the server's answer becomes the account or the status the sign-in screen
 * shows, and each failure is logged once.
 */
@RunWith(RobolectricTestRunner::class)
class SsoAndOAuthLoginTest {
    /**
     * CopyOnWriteArrayList accepts adds from any thread while the test reads the list.
     */
    private val events = CopyOnWriteArrayList<DiscreteEvent>()
    /**
     * Sessions are refused and thrown errors are dropped; only logEvent has an effect here.
     */
    private val clLogger = object : ClLogger {
        override fun startSession(session: Session): Long? = null
        override fun endSession(ended: SessionEnded) = false
        override fun logEvent(event: DiscreteEvent) { events.add(event) }
        override fun logError(e: Throwable) {}
    }

    /**
     * The operation is stored before the failure is thrown, so sent is readable even after a
     * network failure. Without a failure, the response carries the data and errors exactly as
     * given.
     */
    private class Answering(private val data: Operation.Data?, private val errors: List<Error>? = null, private val failure: Exception? = null) : GraphQLClient {
        var sent: Operation<*>? = null

        /**
         * The unchecked cast lets one client serve any operation type. Because generics are
         * erased, a mismatched data object only fails where the request reads it.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent = operation
            failure?.let { throw it }
            return ApolloResponse(operation, data as D?, errors)
        }
    }

    /**
     * Builds an account with one profile, p-1, whose name is the argument. A null name makes the
     * account incomplete, which the OAuth path reports as RESPONSE_PARSE_ERROR.
     */
    private fun account(name: String?) = AccountFields(
        "owner-1", false,
        listOf(AccountFields.Profile("Profile", ProfileFields("p-1", "u-1", name, true, false, false, "en", null, null, null, null))),
        MembershipStatus.CURRENT_MEMBER,
    )

    /**
     * Wraps the suspending consumeSso in runBlocking with locale en and token sso-token, which the
     * success test then finds on the sent query.
     */
    private fun sso(client: Answering) = runBlocking { ConsumeSsoRequest("en", "sso-token", client, clLogger).consumeSso() }

    @Test
    fun anSsoTokenSignsInTheAccountOrCarriesTheRefusalForThePlayer() {
        // The success branch is set and the failure branch is null, the shape that the typename
        // NGPSSOLoginSuccess selects.
        val client = Answering(NgpSSOLoginQuery.Data(NgpSSOLoginQuery.LoginResult(
            "NGPSSOLoginSuccess", NgpSSOLoginQuery.OnNGPSSOLoginSuccess(NgpSSOLoginQuery.AccountDetails("Account", account("Ann"))), null,
        )))
        val signedIn = sso(client)
        assertEquals(StatusCode.OK, signedIn.status.getStatusCode())
        assertEquals("p-1", signedIn.profile?.primaryProfile()?.getProfileGuid())
        assertEquals("sso-token", (client.sent as NgpSSOLoginQuery).ssoToken)
        assertEquals("en", (client.sent as NgpSSOLoginQuery).locale)

        // Sets the failure branch with TOKEN_INVALID and a localized string. That string becomes
        // the status's display message and is flagged to be shown.
        val expired = sso(Answering(NgpSSOLoginQuery.Data(NgpSSOLoginQuery.LoginResult(
            "NGPSSOLoginFailure", null,
            NgpSSOLoginQuery.OnNGPSSOLoginFailure(SsoLoginFailureCause.TOKEN_INVALID, NgpSSOLoginQuery.LocalizedString("Sign in again")),
        ))))
        assertEquals(StatusCode.CONSUME_SSO_TOKEN_INVALID, expired.status.getStatusCode())
        assertNull(expired.profile)
        assertTrue(expired.status.getShouldShowMessage())
        assertEquals("Sign in again", expired.status.getDisplayMessage())
        // Two calls but only one event: the successful sign-in logged no SignedInFailedWithErrors.
        assertEquals(1, events.filterIsInstance<SignedInFailedWithErrors>().size)
    }

    @Test
    fun anSsoLoginThatCannotBeReadFailsWithoutAProfile() {
        assertEquals(StatusCode.NETWORK_ERROR, sso(Answering(null, failure = ApolloNetworkException("down"))).status.getStatusCode())
        // A typename that matches neither branch, with both branches null, falls to UNKNOWN and
        // shows the player nothing.
        val unknown = sso(Answering(NgpSSOLoginQuery.Data(NgpSSOLoginQuery.LoginResult("Other", null, null))))
        assertEquals(StatusCode.UNKNOWN, unknown.status.getStatusCode())
        assertFalse(unknown.status.getShouldShowMessage())
        // The network failure and the unknown answer each add one event.
        assertEquals(2, events.filterIsInstance<SignedInFailedWithErrors>().size)
    }

    /**
     * Feeds the code and verifier from LoginParams.OAuth, plus session id session-1, into the
     * OAuth2Login mutation.
     */
    private fun oauth(client: Answering) =
        runBlocking { OAuth2LoginRequest(client, clLogger, LoginParams.OAuth("auth-code", "verifier"), "session-1").login() }

    private fun oauthAnswer(name: String?) = OAuth2Login.Data(
        OAuth2Login.LoginResult("OAuth2LoginOutcome", OAuth2Login.AccountHolder(OAuth2Login.AccountDetails("Account", account(name)))),
    )

    @Test
    fun anOAuthCodeSignsInTheAccountAndFailuresAreLoggedAsAuthErrors() {
        val client = Answering(oauthAnswer("Ann"))
        val signedIn = oauth(client)
        assertEquals(StatusCode.OK, signedIn.status.getStatusCode())
        assertEquals("owner-1", signedIn.accountData?.ownerGuid())
        // the code and its verifier go out as the OAuth flow handed them over
        assertEquals("auth-code", (client.sent as OAuth2Login).authorizationCode)
        // The verifier travels in the mutation's state field.
        assertEquals("verifier", (client.sent as OAuth2Login).state)
        // A successful OAuth login logs no event of any kind.
        assertTrue(events.isEmpty())

        assertEquals(StatusCode.RESPONSE_PARSE_ERROR, oauth(Answering(oauthAnswer(null))).status.getStatusCode())
        // Data with a complete account still fails when the response carries errors, so errors
        // outrank data.
        assertEquals(StatusCode.INTERNAL_ERROR, oauth(Answering(oauthAnswer("Ann"), listOf(Error("denied")))).status.getStatusCode())
        assertEquals(StatusCode.NETWORK_ERROR, oauth(Answering(null, failure = ApolloNetworkException("down"))).status.getStatusCode())
        // Each of the three failures above adds exactly one ErrorOccurred.
        assertEquals(3, events.filterIsInstance<ErrorOccurred>().size)
    }
}
