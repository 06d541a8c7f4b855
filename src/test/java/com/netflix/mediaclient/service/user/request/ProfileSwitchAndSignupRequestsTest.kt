/*
 * Exercises ProfileSwitchRequest, LogoutRequest and four sign-up steps against a client that
 * parses a fixed JSON body through each operation's generated adapter. Every body must therefore
 * match that operation's response shape. Suspending requests run under runBlocking, while
 * callback-based sign-up steps go through the step helper, which blocks on a latch until a
 * callback fires. ApolloNetworkException maps to a network status, any other exception maps to a
 * request-specific failure code, and a null top-level field maps to a missing-data or
 * invalid-response status.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.auth.SignupReturningAccountContinueRequest
import com.netflix.mediaclient.service.user.requests.LogoutRequest
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Profile switch, logout and the sign-up steps: the answer or failure each turns into the status its caller acts on. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwitchAndSignupRequestsTest {
  /** Answers with [json] read through the operation's own adapter, or fails with [failure]; keeps what it was asked. */
  private class AnsweringClient(private val json: String?, private val failure: Exception? = null) : GraphQLClient {
    /**
     * Hold the last operation executed and the profile guid passed to the two-argument overload.
     * profileGuid stays null if only the one-argument form ran.
     */
    var operation: Operation<*>? = null
    var profileGuid: String? = null

    /**
     * Records the operation before throwing. The json is read with !!, so a null body is only
     * valid together with a failure.
     */
    override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
      this.operation = operation
      failure?.let { throw it }
      // The adapter reads the operation's data object itself, so each JSON body starts at the
      // query's top-level field with no data wrapper around it.
      return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json!!), CustomScalarAdapters.Empty), null)
    }

    /**
     * Stores the guid and then delegates, so both overloads share the recording and the failure
     * handling.
     */
    override suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> {
      this.profileGuid = profileGuid
      return execute(operation)
    }
  }

  /**
   * Switches to profile p-1 with PIN 1234 through the suspending switchProfile.
   */
  private fun switchProfile(client: AnsweringClient) = runBlocking { ProfileSwitchRequest("p-1", "1234", client).switchProfile() }

  /**
   * A success body with access token at-1 and profile gp-1. The player id is spliced in so that a
   * test can pass an empty one.
   */
  private fun success(playerId: String) =
      "{\"ngpProfileSwitch\":{\"__typename\":\"NGPProfileSwitchSuccess\",\"accessToken\":{\"token\":\"at-1\"}," +
          "\"ngpProfile\":{\"id\":\"gp-1\"},\"ngpAuthenticatedUser\":{\"id\":\"$playerId\"}}}"

  @Test
  fun profileSwitchHandsBackTheSwitchedProfileOnlyWithAPlayerId() {
    val client = AnsweringClient(success("player-1"))
    val switched = switchProfile(client)
    assertEquals(StatusCode.OK, switched.status.statusCode)
    // ProfileInfo compares by value, in the order profile id, access token, player id.
    assertEquals(ProfileSwitchRequest.ProfileInfo("gp-1", "at-1", "player-1"), switched.profileInfo)
    // the switch is sent for that profile, with the PIN
    assertEquals("p-1", client.profileGuid)
    assertEquals("1234", (client.operation as ProfileSwitchQuery).pin)

    // Even a success typename fails with PROFILE_SWITCH_FAILED when the player id is empty, and no
    // profile info is handed back.
    val noPlayer = switchProfile(AnsweringClient(success("")))
    assertEquals(CommonStatus.PROFILE_SWITCH_FAILED.statusCode, noPlayer.status.statusCode)
    assertNull(noPlayer.profileInfo)
  }

  @Test
  fun profileSwitchMapsTheServerReasonAndFailures() {
    // The failure reason PROFILE_ACCESS_PIN_INCORRECT becomes the status code of the same name.
    val refused = switchProfile(AnsweringClient(
        "{\"ngpProfileSwitch\":{\"__typename\":\"NGPProfileSwitchFailure\",\"reason\":\"PROFILE_ACCESS_PIN_INCORRECT\"," +
            "\"localizedString\":{\"value\":\"Wrong PIN\"}}}"))
    assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, refused.status.statusCode)
    assertNull(refused.profileInfo)

    // An unrecognised typename and any non-network exception both end in
    // MSL_SWITCH_PROFILE_FAILED. Only ApolloNetworkException gives NET_GENERAL_NETWORK_ERROR.
    val unknownType = switchProfile(AnsweringClient("{\"ngpProfileSwitch\":{\"__typename\":\"Other\"}}"))
    assertEquals(StatusCode.MSL_SWITCH_PROFILE_FAILED, unknownType.status.statusCode)
    assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR,
        switchProfile(AnsweringClient(null, ApolloNetworkException("down"))).status.statusCode)
    assertEquals(StatusCode.MSL_SWITCH_PROFILE_FAILED,
        switchProfile(AnsweringClient(null, IllegalStateException("bad"))).status.statusCode)
  }

  @Test
  fun logoutReportsTheServersRefusalAndNetworkFailures() = runBlocking {
    // Logout splits three ways: a server refusal gives REQUEST_FAILED, a network exception gives
    // NET_GENERAL_NETWORK_ERROR, and any other exception gives MSL_LOGOUT_FAILED.
    val refused = LogoutRequest(AnsweringClient(
        "{\"ngpLogout\":{\"__typename\":\"NGPLogoutFailure\",\"reason\":\"NOT_LOGGED_IN\"}}")).logout()
    assertEquals(CommonStatus.REQUEST_FAILED.statusCode, refused.statusCode)
    assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR,
        LogoutRequest(AnsweringClient(null, ApolloNetworkException("down"))).logout().statusCode)
    assertEquals(StatusCode.MSL_LOGOUT_FAILED, LogoutRequest(AnsweringClient(null, IllegalStateException("bad"))).logout().statusCode)
  }

  /** Runs one step that answers through a sign-up step callback; hands back the failure status, or the flow state. */
  private fun step(start: (UserAgent.NgpSignupStepCallback) -> Unit): Any? {
    // outcome starts as a sentinel and ends as the flow state on success or the Status on failure.
    // Callers cast it to Status, so a step that succeeds fails its test with a cast error.
    val latch = CountDownLatch(1)
    var outcome: Any? = "none"
    start(object : UserAgent.NgpSignupStepCallback {
      override fun onSignupStepSuccess(flowState: SignupFlowState?) { outcome = flowState; latch.countDown() }
      override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) { outcome = status; latch.countDown() }
    })
    // The step may answer on another thread, so this waits up to ten seconds and fails the test if
    // no callback came.
    assertTrue(latch.await(10, TimeUnit.SECONDS))
    return outcome
  }

  @Test
  fun signupNavigateBackFailsWithoutAFlowStateAndOnErrors() {
    val app = RuntimeEnvironment.getApplication()
    fun back(client: GraphQLClient) = step { SignupNavigateBackRequest(app, client, "fk-1", "en", it).navigateBack() } as Status
    // A null ngpSignupNavigateBack gives MISSING_DATA, and a non-network exception gives
    // NGP_SIGNUP_NAVIGATE_BACK_BAD_RESPONSE.
    assertEquals(CommonStatus.MISSING_DATA.statusCode, back(AnsweringClient("{\"ngpSignupNavigateBack\":null}")).statusCode)
    assertEquals(StatusCode.NETWORK_ERROR, back(AnsweringClient(null, ApolloNetworkException("down"))).statusCode)
    assertEquals(StatusCode.NGP_SIGNUP_NAVIGATE_BACK_BAD_RESPONSE, back(AnsweringClient(null, IllegalStateException("bad"))).statusCode)
  }

  @Test
  fun returningAccountContinueFailsWithoutAFlowStateAndOnErrors() {
    val app = RuntimeEnvironment.getApplication()
    // Adapts the request's own Callback to the step callback, so the same latch helper collects
    // its outcome.
    fun next(client: GraphQLClient) = step { callback ->
      SignupReturningAccountContinueRequest(app, client, "fk-1", "en", object : SignupReturningAccountContinueRequest.Callback {
        override fun onSuccess(signupFlowState: SignupFlowState?) = callback.onSignupStepSuccess(signupFlowState)
        override fun onFailure(status: Status, signupFlowState: SignupFlowState?) = callback.onSignupStepFail(status, signupFlowState)
      }).continueSignup()
    } as Status
    // Unlike navigate back, a null payload here gives INVALID_RESPONSE.
    assertEquals(CommonStatus.INVALID_RESPONSE.statusCode, next(AnsweringClient("{\"ngpSignupReturningAccountContinue\":null}")).statusCode)
    assertEquals(StatusCode.NETWORK_ERROR, next(AnsweringClient(null, ApolloNetworkException("down"))).statusCode)
    assertEquals(StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE, next(AnsweringClient(null, IllegalStateException("bad"))).statusCode)
  }

  @Test
  fun registrationSubmitMarksTheUserLoggedInOnlyWithAFlowState() {
    val app = RuntimeEnvironment.getApplication()
    // Submits an empty registration input for flow key fk-1.
    fun submit(client: GraphQLClient) = step { callback ->
      SignupRegistrationSubmit(app, client, "fk-1", NGPSignupRegistrationInputFields(), "en", object : SignupRegistrationSubmit.Callback {
        override fun onSuccess(state: SignupFlowState?) = callback.onSignupStepSuccess(state)
        override fun onFailure(status: Status, state: SignupFlowState?) = callback.onSignupStepFail(status, state)
      }).submit()
    } as Status
    assertEquals(CommonStatus.MISSING_DATA.statusCode, submit(AnsweringClient("{\"ngpSignupRegistrationSubmit\":null}")).statusCode)
    // The missing-data failure leaves the logged-in preference reading false.
    assertFalse(PreferenceUtils.getBooleanPref(app, "nf_user_status_loggedin"))
    assertEquals(StatusCode.NETWORK_ERROR, submit(AnsweringClient(null, ApolloNetworkException("down"))).statusCode)
    assertEquals(StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE, submit(AnsweringClient(null, IllegalStateException("bad"))).statusCode)
  }

  @Test
  fun accountConfirmationNeedsTheAccountAndTheFlowState() {
    val app = RuntimeEnvironment.getApplication()
    // confirmAccount suspends and returns a ConfirmResult; because of the cast to Failure, a
    // success would throw here.
    fun confirm(client: GraphQLClient) = runBlocking {
      SignupAccountConfirmer(app, client, "fk-1", "en", NGPSignupAccountConfirmInputFields()).confirmAccount()
    } as SignupAccountConfirmer.ConfirmResult.Failure
    val client = AnsweringClient("{\"ngpSignupAccountConfirm\":null}")
    assertEquals(CommonStatus.SIGNUP_CONFIRM_MISSING_DATA.statusCode, confirm(client).status.statusCode)
    // The query sends the same flow key that was given to the confirmer.
    assertEquals("fk-1", (client.operation as NgpSignupAccountConfirmQuery).flowKey)
    assertEquals(StatusCode.NETWORK_ERROR, confirm(AnsweringClient(null, ApolloNetworkException("down"))).status.statusCode)
    assertEquals(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE, confirm(AnsweringClient(null, IllegalStateException("bad"))).status.statusCode)
  }
}
