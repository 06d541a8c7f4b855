/*
 * Builds the SSO and OAuth2 login operations, checks the JSON of their variables and reads sample
 * answers that all embed the same account fixture; the SSO answer's __typename picks which of its
 * two branches is filled.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import org.junit.Assert.assertEquals
import org.junit.Test

/** The logins that answer with the account (its owner, membership and profiles): what the SDK sends and how the answer is read. */
class AccountLoginOperationsTest {
  /**
   * One account with one profile, spliced into each answer.
   */
  private val account = "{\"__typename\":\"Account\",\"ownerGuid\":\"o-1\",\"isNonMember\":false,\"membershipStatus\":\"CURRENT_MEMBER\"," +
      "\"profiles\":[{\"__typename\":\"Profile\",\"guid\":\"p-1\",\"userId\":\"u-1\",\"name\":\"Kim\"}]}"

  @Test
  fun ssoLoginSendsTokenIconSizeAndLocaleAndReadsTheAccountOrTheCause() {
    val op = NgpSSOLoginQuery("sso-1", com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize.SQUARE_320, "en-US")
    // The expected string pins the key order: token, icon size, then locale.
    assertEquals("{\"ssoToken\":\"sso-1\",\"profileIconSize\":\"SQUARE_320\",\"locale\":\"en-US\"}", variables(op))
    val ok = data(op, "{\"ngpSSOLogin\":{\"__typename\":\"NGPSSOLoginSuccess\",\"account\":$account}}").ngpSSOLogin!!
    val fields = ok.onNGPSSOLoginSuccess!!.account.accountFragment
    assertEquals(listOf<Any?>("o-1", com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus.CURRENT_MEMBER, "p-1", "Kim"),
        listOf(fields.ownerGuid, fields.membershipStatus, fields.profiles.single().profileFields.guid, fields.profiles.single().profileFields.name))
    // A success typename leaves the failure branch null, and the failure answer below does the
    // reverse.
    assertEquals(null, ok.onNGPSSOLoginFailure)
    val refused = data(op, "{\"ngpSSOLogin\":{\"__typename\":\"NGPSSOLoginFailure\",\"cause\":\"TOKEN_INVALID\",\"localizedString\":{\"value\":\"Sign in again\"}}}").ngpSSOLogin!!
    assertEquals(null, refused.onNGPSSOLoginSuccess)
    // The failure branch compares by value: its cause as the enum, and its localized string
    // wrapped in LocalizedString.
    assertEquals(NgpSSOLoginQuery.OnNGPSSOLoginFailure(com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause.TOKEN_INVALID,
        NgpSSOLoginQuery.LocalizedString("Sign in again")), refused.onNGPSSOLoginFailure)
  }

  @Test
  fun oAuth2LoginSendsCodeStateAndIconSizeAndReadsTheAccount() {
    val op = OAuth2Login("code-1", "verifier-1", com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize.SQUARE_320)
    // The second constructor argument is sent under the key state.
    assertEquals("{\"authorizationCode\":\"code-1\",\"state\":\"verifier-1\",\"profileIconSize\":\"SQUARE_320\"}", variables(op))
    val d = data(op, "{\"oAuth2Login\":{\"__typename\":\"OAuth2LoginOutcome\",\"account\":$account}}")
    assertEquals("OAuth2LoginOutcome", d.oAuth2Login.__typename)
    // The answer is read through accountHolder down to the same account fragment as the SSO login.
    assertEquals("u-1", d.oAuth2Login.accountHolder.account.accountFragment.profiles.single().profileFields.userId)
  }
}
