/*
 * Checks both sides of each login-related GraphQL operation through the shared test helpers.
 * variables(op) serializes the constructor arguments into the JSON object that is sent. data(op,
 * json) runs a hand-written server answer through the operation's response adapter. For union
 * results each answer carries a __typename, and the tests assert that the matching branch property
 * is filled while the others stay null. Each test builds its own operation and shares no state
 * with the others.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import org.junit.Assert.assertEquals
import org.junit.Test

/** The login, account, sign-up, SSO, guest and handle operations: what the SDK sends and how the server's answer is read. */
class LoginOperationsTest {
  @Test
  fun ssoTokenCreationSendsNothingAndReadsTheToken() {
    // An operation without arguments still serializes to an empty object, because variables()
    // wraps whatever serializeVariables writes in its own begin and end object.
    val op = NgpCreateSSOTokenMutation()
    assertEquals("NgpCreateSSOToken", op.name())
    assertEquals("{}", variables(op))
    assertEquals("sso-1", data(op, "{\"createSSOToken\":\"sso-1\"}").createSSOToken)
  }

  @Test
  fun gamingWebSocketTokenSendsTheAccessTokenAndReadsTokenOrFailureReason() {
    val op = WebsocketAccessTokenQuery("gwat")
    assertEquals("{\"accessToken\":\"gwat\"}", variables(op))
    // The success typename picks the success branch, so metric.success holds both strings and
    // metric.failure stays null.
    val ok = data(op, "{\"ngpCreateGamingWebSocketAccessToken\":{\"__typename\":\"NGPCreateGamingWebSocketAccessTokenSuccess\"," +
        "\"gamingWebSocketAccessToken\":\"ws-1\",\"nonceB64\":\"bm9uY2U=\"}}")
    assertEquals(listOf("ws-1", "bm9uY2U="), ok.metric.success!!.let { listOf(it.gamingWebSocketAccessToken, it.nonceB64) })
    assertEquals(null, ok.metric.failure)
    // A failure answer carries only a reason string, which is read into the
    // GamingTokenFailureReason enum constant of the same name.
    val failed = data(op, "{\"ngpCreateGamingWebSocketAccessToken\":{\"__typename\":\"NGPCreateGamingWebSocketAccessTokenFailure\",\"reason\":\"PASSPORT_INVALID\"}}")
    assertEquals(null, failed.metric.success)
    assertEquals(com.netflix.nfgsdk.internal.graphql.data.type.GamingTokenFailureReason.PASSPORT_INVALID, failed.metric.failure!!.reason)
  }

  @Test
  fun loginConfigurationReadsRecaptchaFieldRulesAndCountries() {
    val op = NgpLoginConfigurationQuery()
    assertEquals("{}", variables(op))
    // The answer has two root fields, the configuration and the country list. It mixes present
    // values, explicit nulls and fields left out, so each nullable field is shown to be read as
    // given.
    val d = data(op, "{\"ngpLoginConfiguration\":{\"flowKey\":\"fk\",\"recaptchaConfiguration\":{\"siteKey\":\"sk\",\"timeoutMs\":2000}," +
        "\"userLoginId\":{\"minLength\":5,\"maxLength\":50,\"validationPattern\":null},\"password\":null,\"supportsSignup\":true," +
        "\"startGuestMode\":{\"label\":{\"value\":\"Play as guest\"}},\"signIn\":{\"label\":null}}," +
        "\"countries\":[{\"phoneCodePrefix\":\"+1\",\"code\":\"US\",\"name\":{\"value\":\"United States\"}}]}")
    val config = d.ngpLoginConfiguration!!
    assertEquals(listOf<Any?>("fk", "sk", 2000, 5, true, "Play as guest"), listOf(config.flowKey, config.recaptchaConfiguration!!.siteKey,
        config.recaptchaConfiguration!!.timeoutMs, config.userLoginId!!.minLength, config.supportsSignup, config.startGuestMode!!.label!!.value))
    // password is an explicit null, welcomeDescription is not in the answer at all, and signIn's
    // label is null but is read through the text property; all three come back null.
    assertEquals(listOf(null, null, null), listOf(config.password, config.welcomeDescription, config.signIn!!.text))
    // Countries are compared as whole data classes, so one equality covers the phone prefix, the
    // code and the nested localized name.
    assertEquals(listOf(NgpLoginConfigurationQuery.Country("+1", "US", NgpLoginConfigurationQuery.Name("United States"))), d.countries)
  }

  @Test
  fun handleSuggestionSendsTheFlagAndReadsTheSuggestedHandle() {
    val op = UpiSuggestHandleQuery(true)
    assertEquals("{\"enabled\":true}", variables(op))
    // The suggested-handle branch is picked by __typename, which leaves the throttled-error branch
    // null.
    val d = data(op, "{\"ngpPlayer_suggestHandle\":{\"__typename\":\"NGPPlayer_SuggestedHandle\",\"handle\":\"Blue Fox\",\"nextAvailableAfterMillis\":3000}}")
    assertEquals(UpiSuggestHandleQuery.OnNGPPlayer_SuggestedHandle("Blue Fox", 3000), d.ngpPlayer_suggestHandle.onNGPPlayer_SuggestedHandle)
    assertEquals(null, d.ngpPlayer_suggestHandle.onNGPPlayer_SuggestHandleThottledError)
  }

  @Test
  fun guestClaimSendsTheGuestPlayerAsInput() {
    // The guest id is wrapped in a ClaimGuestInput, so it is sent nested under input rather than
    // as a top-level variable.
    val op = ClaimGuestMutation(com.netflix.nfgsdk.internal.graphql.data.type.ClaimGuestInput("guest-7"))
    // The operation name is checked on its own because it does not follow the class name:
    // ClaimGuestMutation is sent as NgpPlayerClaimGuest.
    assertEquals("NgpPlayerClaimGuest", op.name())
    assertEquals("{\"input\":{\"guestPlayerId\":\"guest-7\"}}", variables(op))
  }

  @Test
  fun ssoTokenRenewalSendsTheTokenAndReadsTheRenewedTokenOrTheReason() {
    val op = RenewSSOTokenMutation("sso-1")
    assertEquals("NgpRenewSSOToken", op.name())
    assertEquals("{\"ssoToken\":\"sso-1\"}", variables(op))
    // renewSsoToken is nullable, hence the !!. The SSOTokenRenewed typename fills only
    // onSSOTokenRenewed.
    val renewed = data(op, "{\"renewSsoToken\":{\"__typename\":\"SSOTokenRenewed\",\"token\":\"sso-2\"}}").renewSsoToken!!
    assertEquals("sso-2", renewed.onSSOTokenRenewed!!.token)
    assertEquals(null, renewed.onSSOTokenNotRenewed)
    // A refusal with a null reason still produces a non-null onSSOTokenNotRenewed item. A null
    // reason and a missing branch are therefore distinct: the branch alone tells renewal from
    // refusal.
    val refused = data(op, "{\"renewSsoToken\":{\"__typename\":\"SSOTokenNotRenewed\",\"reason\":null}}").renewSsoToken!!
    assertEquals(null, refused.onSSOTokenRenewed)
    assertEquals(RenewSSOTokenMutation.Item(null), refused.onSSOTokenNotRenewed)
  }
}
