/*
 * Tests the smaller user-agent requests against a client that parses a fixed JSON body through
 * each operation's adapter, or throws instead: SSO token renewal, SSO token creation and the login
 * configuration fetch. It also checks ErrorStatusMapper's code mapping directly. The file-level
 * suppression lets the test reference declarations whose visibility would otherwise reject it. The
 * login configuration answers through a callback and is awaited with a latch, while the token
 * requests suspend and run under runBlocking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.graphql.ErrorStatusMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The user agent's requests: what each reads from the server's answer, and the status it hands back on failure. */
@RunWith(RobolectricTestRunner::class)
class UserRequestsTest {
  /** Answers every operation with [json] read through the operation's own adapter, or fails with [failure]. */
  private class AnsweringClient(private val json: String?, private val failure: Exception? = null) : GraphQLClient {
    /**
     * Records nothing, unlike the client in the sign-up tests. Because of the !!, a null body is
     * only valid together with a failure.
     */
    override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
      failure?.let { throw it }
      return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json!!), CustomScalarAdapters.Empty), null)
    }
  }

  /**
   * Renews with session id session-1 and parses the body given.
   */
  private fun renew(json: String?, failure: Exception? = null) =
      runBlocking { RenewSSOTokenRequest(AnsweringClient(json, failure), "session-1").renew() }

  @Test
  fun renewSsoTokenReadsTheTokenOrTheReasonAndFailsOtherwise() {
    val renewed = renew("{\"renewSsoToken\":{\"__typename\":\"SSOTokenRenewed\",\"token\":\"sso-2\"}}")
    assertEquals("sso-2", renewed.token)
    assertEquals(StatusCode.OK, renewed.status.statusCode)

    // SSOTokenNotRenewed, even with an unknown reason, gives RENEW_SSO_TOKEN_FAILURE without a
    // token, and so does a null renewSsoToken. Only the network exception gives NETWORK_ERROR.
    val refused = renew("{\"renewSsoToken\":{\"__typename\":\"SSOTokenNotRenewed\",\"reason\":\"UNKNOWN__\"}}")
    assertNull(refused.token)
    assertEquals(StatusCode.RENEW_SSO_TOKEN_FAILURE, refused.status.statusCode)

    assertEquals(StatusCode.RENEW_SSO_TOKEN_FAILURE, renew("{\"renewSsoToken\":null}").status.statusCode)
    assertEquals(StatusCode.NETWORK_ERROR, renew(null, ApolloNetworkException("down")).status.statusCode)
  }

  @Test
  fun createSsoTokenHandsBackTheTokenOrAnErrorStatus() = runBlocking {
    // createSSOToken is a plain string field, so the body holds just the token.
    val made = CreateSsoTokenRequest(AnsweringClient("{\"createSSOToken\":\"sso-1\"}")).fetchToken()
    assertEquals("sso-1", made.token)
    assertEquals(StatusCode.OK, made.status.statusCode)
    val down = CreateSsoTokenRequest(AnsweringClient(null, ApolloNetworkException("down"))).fetchToken()
    assertEquals(null, down.token)
    assertEquals(StatusCode.NETWORK_ERROR, down.status.statusCode)
    // A non-network exception gives INTERNAL_ERROR, whereas the network exception gave
    // NETWORK_ERROR and no token.
    val broken = CreateSsoTokenRequest(AnsweringClient(null, IllegalStateException("bad"))).fetchToken()
    assertEquals(StatusCode.INTERNAL_ERROR, broken.status.statusCode)
  }

  /**
   * Uses the same latch pattern as the sign-up steps: outcome ends as the parsed data or the
   * Status, and the test fails if neither callback fires within ten seconds.
   */
  private fun fetchLoginConfig(client: GraphQLClient): Any {
    val latch = CountDownLatch(1)
    var outcome: Any = "none"
    LoginConfigFetcher(RuntimeEnvironment.getApplication(), client, object : LoginConfigFetcher.LoginConfigCallback {
      override fun onLoginConfig(data: NgpLoginConfigurationQuery.Data) { outcome = data; latch.countDown() }
      override fun onError(status: Status) { outcome = status; latch.countDown() }
    }).fetchLoginConfig()
    assertTrue(latch.await(10, TimeUnit.SECONDS))
    return outcome
  }

  @Test
  fun loginConfigNeedsTheConfigurationAndTheCountries() {
    val config = "{\"flowKey\":\"fk-1\"}"
    // A configuration with a flow key plus at least one country is handed back as data.
    val data = fetchLoginConfig(AnsweringClient("{\"ngpLoginConfiguration\":$config,\"countries\":[{\"code\":\"US\"}]}"))
    assertEquals("fk-1", (data as NgpLoginConfigurationQuery.Data).ngpLoginConfiguration!!.flowKey)
    // The same configuration without countries is rejected with an error Status, so both fields
    // are required.
    val noCountries = fetchLoginConfig(AnsweringClient("{\"ngpLoginConfiguration\":$config}")) as Status
    assertTrue(noCountries.isError)
    val down = fetchLoginConfig(AnsweringClient(null, ApolloNetworkException("down"))) as Status
    assertEquals(StatusCode.NETWORK_ERROR, down.statusCode)
  }

  @Test
  fun errorStatusMapperMapsServerCodesAndKeepsTheMessage() {
    // The localized string's value becomes the status message. An unknown reason with no string
    // falls back to MSL_SWITCH_PROFILE_FAILED.
    val pin = ErrorStatusMapper.fromGameplayStop(NGPProfileSwitchFailureReason.PROFILE_ACCESS_PIN_INCORRECT, ProfileSwitchQuery.LocalizedString("Wrong PIN"))
    assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, pin.statusCode)
    assertEquals("Wrong PIN", pin.message)
    assertEquals(StatusCode.MSL_SWITCH_PROFILE_FAILED, ErrorStatusMapper.fromGameplayStop(NGPProfileSwitchFailureReason.UNKNOWN__, null).statusCode)
    // Access actions match on the exact string: FORCE_LOGOUT maps to NGP_ACCESS_FORCE_LOGOUT, but
    // the lower-case form falls to the unknown-action code.
    assertEquals(StatusCode.NGP_ACCESS_FORCE_LOGOUT, ErrorStatusMapper.fromNgpAccessAction("FORCE_LOGOUT", null).statusCode)
    assertEquals(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION, ErrorStatusMapper.fromNgpAccessAction("force_logout", null).statusCode)
    // A null limit reason gives the unknown-action code even when a message is present.
    assertEquals(StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION, ErrorStatusMapper.fromNgpLimitReason(null, "m").statusCode)
    assertEquals(StatusCode.RENEW_SSO_TOKEN_ACTIVE, ErrorStatusMapper.fromRenewSsoToken("TOKEN_ACTIVE").statusCode)
  }
}
