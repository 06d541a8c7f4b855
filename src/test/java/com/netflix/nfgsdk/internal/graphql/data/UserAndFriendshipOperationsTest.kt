/*
 * Checks the login, account refresh and friendship or invitation acknowledgement operations. For
 * each one it checks the exact JSON variables and, where the helper is used, the root field. It
 * then decodes sample responses and follows the typed result. The shared account JSON feeds both
 * the login and refresh answers. One input list feeds both acknowledgement operations, which must
 * write identical variables.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import org.junit.Assert.assertEquals
import org.junit.Test

/** The login, account refresh and friendship acknowledgement operations: what the SDK sends and how the answer is read. */
class UserAndFriendshipOperationsTest {
  /**
   * A member account with one profile, p-1 named Kim, spliced into the login and refresh
   * responses.
   */
  private val account = "{\"__typename\":\"Account\",\"ownerGuid\":\"o-1\",\"isNonMember\":false,\"membershipStatus\":null," +
      "\"profiles\":[{\"__typename\":\"Profile\",\"guid\":\"p-1\",\"userId\":\"u-1\",\"name\":\"Kim\"}]}"

  @Test
  fun loginSendsCredentialsRecaptchaIconSizeAndLocaleAndReadsTheAccount() {
    // Every optional field is present, so the country code and both recaptcha values are written,
    // with captchaTime as the number 120.
    val op = LoginMutation(com.netflix.nfgsdk.internal.graphql.data.type.LoginCredentialsInput("kim@x", "pw", Optional.present("US")),
        com.netflix.nfgsdk.internal.graphql.data.type.LoginOptionsInput(Optional.present("tok"), Optional.present(120)), ProfileIconSize.SQUARE_320, "en-US")
    assertEquals("{\"credentials\":{\"userLoginId\":\"kim@x\",\"password\":\"pw\",\"countryCode\":\"US\"}," +
        "\"recaptchaResult\":{\"captchaToken\":\"tok\",\"captchaTime\":120},\"profileIconSize\":\"SQUARE_320\",\"locale\":\"en-US\"}", variables(op))
    // A LoginSuccess typename fills onLoginSuccess, whose account fragment yields the single
    // profile. The failure and signup-required branches stay null.
    val login = data(op, "{\"ngpLogin\":{\"__typename\":\"LoginSuccess\",\"account\":$account}}").login!!
    assertEquals("LoginSuccess", login.typename)
    assertEquals("p-1", login.onLoginSuccess!!.loginSuccess.loginResultFragment.profiles.single().profileFields.guid)
    assertEquals(listOf(null, null), listOf(login.onLoginFailure, login.onSignupRequired))
    // A null ngpLogin decodes to a null login.
    assertEquals(null, data(op, "{\"ngpLogin\":null}").login)
  }

  @Test
  fun accountRefreshSendsTheIconSizeAndReadsTheAccount() {
    val op = RefreshAccountQuery(ProfileIconSize.SQUARE_320)
    assertEquals("{\"profileIconSize\":\"SQUARE_320\"}", variables(op))
    assertEquals(listOf("account"), rootFields(op))
    // The response's account field is exposed as refreshAccount, with alias holding the account's
    // typename.
    val refreshed = data(op, "{\"account\":$account}").refreshAccount!!
    assertEquals(listOf("Account", "o-1", "Kim"), listOf(refreshed.alias, refreshed.fragment.ownerGuid, refreshed.fragment.profiles.single().profileFields.name))
    assertEquals(null, data(op, "{\"account\":null}").refreshAccount)
  }
  @Test
  fun acknowledgementsSendThePlayersAndReadTheSuccessOrTheError() {
    // Optional.Absent leaves the key out entirely, so u-2 is written as {"ucid":"u-2"} with no
    // lastAccessTime.
    val players = listOf(com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeInvitationInput("u-1", Optional.present("2024-05-01T10:00:00Z")),
        com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeInvitationInput("u-2", Optional.Absent))
    val sent = "{\"input\":[{\"ucid\":\"u-1\",\"lastAccessTime\":\"2024-05-01T10:00:00Z\"},{\"ucid\":\"u-2\"}]}"
    val friend = AcknowledgeFriendQuery(players)
    assertEquals(sent, variables(friend))
    assertEquals(listOf("ngpSocial_acknowledgeFriend"), rootFields(friend))
    // A success typename yields the notifications' readAt and the current player's id, and the
    // acknowledge-error branch stays null.
    val ok = data(friend, "{\"ngpSocial_acknowledgeFriend\":{\"__typename\":\"NGPSocial_AcknowledgeNotificationSuccess\"," +
        "\"notifications\":[{\"readAt\":\"t-1\"}],\"ngpCurrentPlayer\":{\"id\":\"me\"}}}").ngpSocial_acknowledgeFriend
    assertEquals(listOf<Any?>("t-1", "me", null), listOf(ok.onAcknowledgeSuccess!!.notifications!!.single().readAt, ok.onAcknowledgeSuccess!!.ngpCurrentPlayer!!.id, ok.onAcknowledgeError))
    // A RemoveFriendError typename matches neither the success nor the acknowledge-error branch.
    // Only the general social-error branch is filled.
    val refused = data(friend, "{\"ngpSocial_acknowledgeFriend\":{\"__typename\":\"NGPSocial_RemoveFriendError\",\"developerMessage\":\"gone\"}}").ngpSocial_acknowledgeFriend
    assertEquals(listOf(null, null, "gone"), listOf(refused.onAcknowledgeSuccess, refused.onAcknowledgeError, refused.onSocialError!!.developerMessage))

    // The list holds no nulls, so filterNotNull passes the same two players and the invitation
    // variables match the friend ones.
    val invitation = AcknowledgeInvitationMutation(players.filterNotNull())
    assertEquals(sent, variables(invitation))
    assertEquals(listOf("ngpSocial_acknowledgeInvitation"), rootFields(invitation))
    // An acknowledge-error typename leaves notifications null and exposes the same
    // developerMessage through both acknowledgeError and error.
    val read = data(invitation, "{\"ngpSocial_acknowledgeInvitation\":{\"__typename\":\"NGPSocial_AcknowledgeNotificationError\",\"developerMessage\":\"late\"}}").acknowledgeInvitation
    assertEquals(listOf(null, "late", "late"), listOf(read.notifications, read.acknowledgeError!!.developerMessage, read.error!!.developerMessage))
  }
}
