/*
 * Runs LoginRequest against a client that wraps a fixed LoginMutation.Login answer in the
 * mutation's data, or throws instead. Each test checks the status, account and sign-up state the
 * login hands back. The typename of each answer picks which one of the success, failure or
 * sign-up-required branches is set; the others stay null.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCauseType as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The e-mail and password login (LoginRequest): the server's answer becomes the status the login
 * screen acts on, with the account only when every profile is complete.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRequestTest {
    /**
     * The cast to LoginMutation means this client only serves the login mutation. The operation is
     * stored before any failure is thrown, and a null login still yields data that wraps null.
     */
    private class Answering(private val login: LoginMutation.Login?, private val failure: Exception? = null) : GraphQLClient {
        var sent: LoginMutation? = null

        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent = operation as LoginMutation
            failure?.let { throw it }
            return ApolloResponse(operation, LoginMutation.Data(login) as D, null)
        }
    }

    /**
     * Holds an email, a password and country US; the test reads the first two back from the sent
     * input.
     */
    private val params = LoginParams.Full("player@example.com", "secret", country = "US")

    /**
     * Runs the suspending login with runBlocking and locale en.
     */
    private fun login(client: Answering) = runBlocking { LoginRequest(client, params, "en").login() }

    private fun account(name: String?) = AccountFields(
        "owner-1", false,
        listOf(AccountFields.Profile("Profile", ProfileFields("p-1", "u-1", name, true, false, false, "en", null, null, null, null))),
        MembershipStatus.CURRENT_MEMBER,
    )

    /**
     * The success branch is set and the failure and sign-up branches are null. A null name leaves
     * the one profile incomplete.
     */
    private fun success(name: String?) = LoginMutation.Login(
        "LoginSuccess", LoginMutation.OnLoginSuccess(LoginMutation.LoginSuccess("LoginSuccess", account(name))), null, null,
    )

    @Test
    fun aCompleteAccountSignsInAndAnIncompleteOneIsRefused() {
        val client = Answering(success("Ann"))
        val ok = login(client)
        assertEquals(StatusCode.OK, ok.status.getStatusCode())
        assertEquals("owner-1", ok.accountData?.ownerGuid())
        assertEquals("p-1", ok.accountData?.primaryProfile()?.getProfileGuid())
        // the credentials go out as the player typed them
        assertEquals("player@example.com", client.sent?.input?.CompositeMetrics)
        assertEquals("secret", client.sent?.input?.getMetric)

        // The null profile name alone is enough to refuse the whole account with
        // NGP_LOGIN_MISSING_FIELDS_ERROR and hand back no account data.
        val incomplete = login(Answering(success(null)))
        assertEquals(StatusCode.NGP_LOGIN_MISSING_FIELDS_ERROR, incomplete.status.getStatusCode())
        assertNull(incomplete.accountData)
    }

    @Test
    fun aRefusalCarriesItsCauseAndTheServersMessageForThePlayer() {
        // INCORRECT_PASSWORD with server details maps to its own status, whose display message is
        // the server's text.
        val refused = login(Answering(LoginMutation.Login(
            "LoginFailure", null,
            LoginMutation.OnLoginFailure(LoginFailureCause.INCORRECT_PASSWORD, LoginMutation.FailureDetails("Wrong password"), "x"),
            null,
        )))
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD, refused.status.getStatusCode())
        assertTrue(refused.status.getShouldShowMessage())
        assertEquals("Wrong password", refused.status.getDisplayMessage())

        // An unknown cause without details falls back to USER_SIGNIN_FAILURE_DEFAULT, with nothing
        // to show the player.
        val quiet = login(Answering(LoginMutation.Login(
            "LoginFailure", null, LoginMutation.OnLoginFailure(LoginFailureCause.UNKNOWN__, null, "x"), null,
        )))
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, quiet.status.getStatusCode())
        assertFalse(quiet.status.getShouldShowMessage())
        assertNull(quiet.status.getDisplayMessage())
    }

    @Test
    fun aSignupIsAnOkWithTheNextStepAndFailuresAreStatuses() {
        // Wraps a registration mode as the flow state that the sign-up-required branch carries.
        val mode = ModeFields("NGPSignupRegistrationMode", null, null, null, null, null)
        val flow = SignupFlowState("NGPSignupFlowState", SignupFlowState.Mode("NGPSignupRegistrationMode", mode), null)
        val signup = login(Answering(LoginMutation.Login("NGPSignupRequired", null, null, LoginMutation.OnSignupRequired(LoginMutation.SignupFlow("NGPSignupFlow", flow)))))
        // Sign-up required is not a failure: the status is OK, there is no account, and the very
        // same flow state object is passed through, as assertSame checks identity.
        assertEquals(StatusCode.OK, signup.status.getStatusCode())
        assertNull(signup.accountData)
        assertSame(flow, signup.signupFlowState)

        // A null login in the data maps to INTERNAL_ERROR. A network exception maps to
        // NET_GENERAL_NETWORK_ERROR here, not to the NETWORK_ERROR that the SSO requests use.
        assertEquals(StatusCode.INTERNAL_ERROR, login(Answering(null)).status.getStatusCode())
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, login(Answering(null, ApolloNetworkException("down"))).status.getStatusCode())
    }
}
