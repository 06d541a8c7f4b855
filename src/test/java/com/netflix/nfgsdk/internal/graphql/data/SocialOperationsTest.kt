/*
 * Checks the social, privacy, leaderboard, push-consent, language and moderation operations from
 * two sides. It checks the variables each one writes and how its response data is decoded. Most
 * tests build an operation and compare its variables with an exact JSON string. They then feed
 * response JSON through data and follow the typed result. Where the answer is a union, the
 * __typename picks which inline part is filled, and the others come back null. Some tests call a
 * response adapter directly through obj() and jsonReader instead of going through an operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import org.junit.Assert.assertEquals
import org.junit.Test

/** The social, privacy, language and push-consent operations: the variables the server is sent and how its answer is read. */
class SocialOperationsTest {
  @Test
  fun privacySettingSendsSettingAndScopeAndReadsSuccessOrError() {
    // The input object is written with the scope enum by name, so FRIENDS becomes
    // "scope":"FRIENDS".
    val op = NpgPrivacySettingUpdateQuery(com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingUpdateInput("presence",
        com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope.FRIENDS))
    assertEquals("{\"input\":{\"setting\":\"presence\",\"scope\":\"FRIENDS\"}}", variables(op))
    // A success typename fills onSuccess with the returned setting and leaves onError null.
    val ok = data(op, "{\"ngpPlayerPrivacy_updatePrivacySetting\":{\"__typename\":\"NGPPlayerPrivacy_UpdatePrivacySettingSuccess\",\"setting\":\"presence\"}}")
    assertEquals("presence", ok.ngpPlayerPrivacy_updatePrivacySetting.onSuccess!!.setting)
    assertEquals(null, ok.ngpPlayerPrivacy_updatePrivacySetting.onError)
    // The error typename does the reverse: onSuccess is null and the description is read from
    // onError.
    val bad = data(op, "{\"ngpPlayerPrivacy_updatePrivacySetting\":{\"__typename\":\"NGPPlayerPrivacy_UpdatePrivacySettingError\",\"description\":\"no\"}}")
    assertEquals(null, bad.ngpPlayerPrivacy_updatePrivacySetting.onSuccess)
    assertEquals("no", bad.ngpPlayerPrivacy_updatePrivacySetting.onError!!.description)
  }

  @Test
  fun previousOccurrenceEntriesAroundThePlayerSendNameAndMaxAndReadThePage() {
    val op = LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery("weekly", 3)
    assertEquals("{\"leaderboardName\":\"weekly\",\"maxEntries\":3}", variables(op))
    // The page info is reached through the entries fragment; here endCursor is c4 and the edge
    // list is empty.
    val d = data(op, "{\"ngpLeaderboard_previousOccurrence\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
        "\"playerCentricEntries\":{\"__typename\":\"NGPLeaderboard_EntriesConnection\",\"pageInfo\":{\"__typename\":\"PageInfo\"," +
        "\"hasNextPage\":false,\"hasPreviousPage\":true,\"startCursor\":\"c1\",\"endCursor\":\"c4\"},\"edges\":[]}}}")
    val board = d.previousOccurrence!!.onLeaderboard!!
    assertEquals("weekly", board.name)
    assertEquals("c4", board.playerCentricEntries!!.leaderboardEntriesFragment!!.pageInfo.metrics.endCursor)
    // When the entries come back as NGPLeaderboard_NoEntriesError, the board and its
    // playerCentricEntries are still present, but the entries fragment is null.
    val none = data(op, "{\"ngpLeaderboard_previousOccurrence\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
        "\"playerCentricEntries\":{\"__typename\":\"NGPLeaderboard_NoEntriesError\"}}}")
    assertEquals(null, none.previousOccurrence!!.onLeaderboard!!.playerCentricEntries!!.leaderboardEntriesFragment)
  }

  @Test
  fun acceptInvitationSendsTheSenderAndReadsSuccessOrTheFriendLimit() {
    val op = AcceptInvitationMutation(com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationInput("p3"))
    assertEquals("{\"input\":{\"senderId\":\"p3\"}}", variables(op))
    val ok = data(op, "{\"ngpFriendship_acceptInvitation\":{\"__typename\":\"NGPFriendship_AcceptInvitationSuccess\",\"senderId\":\"p3\"}}")
    assertEquals("p3", ok.ngpFriendship_acceptInvitation.onAcceptInvitationSuccess!!.senderId)
    // A friendship-limit error typename leaves the success part null and exposes its description
    // through onCurrentPlayerFriendshipLimitError.
    val full = data(op, "{\"ngpFriendship_acceptInvitation\":{\"__typename\":\"NGPFriendship_CurrentPlayerFriendshipLimitError\",\"description\":\"full\"}}")
    assertEquals(null, full.ngpFriendship_acceptInvitation.onAcceptInvitationSuccess)
    assertEquals("full", full.ngpFriendship_acceptInvitation.onCurrentPlayerFriendshipLimitError!!.description)
  }

  @Test
  fun pushConsentRevocationSendsTheTokenAndReadsTheInfos() {
    // The variables adapter writes only the fields, so the test opens and closes the enclosing
    // object itself to get {"pushDeviceToken":"tok"}.
    val vars = buildJsonString {
      beginObject()
      com.netflix.nfgsdk.internal.graphql.data.adapter.PushDeviceTokenOperation_VariablesAdapter.toJson(this, CustomScalarAdapters.Empty, PushDeviceTokenOperation("tok"))
      endObject()
    }
    assertEquals("{\"pushDeviceToken\":\"tok\"}", vars)
    // The infos list keeps a null element in place, so [{"success":false},null] maps to [false,
    // null].
    val d = com.netflix.nfgsdk.internal.graphql.data.adapter.RevokePushConsentResponseAdapter.DataAdapter.obj()
        .fromJson(jsonReader("{\"revokePushConsent\":{\"infos\":[{\"success\":false},null]}}"), CustomScalarAdapters.Empty)
    assertEquals(listOf(false, null), d.revokePushConsent.infos!!.map { it?.success })
  }

  @Test
  fun languageResetReadsTheGameLanguageOrTheError() {
    val adapter = com.netflix.nfgsdk.internal.graphql.data.adapter.ResetPreferredLanguageAdapters.ResetPreferredLanguageFieldAdapter.obj()
    // The success typename exposes preferredLanguageForGame, here en.
    val ok = adapter.fromJson(jsonReader("{\"ngpPlayer_resetPreferredLanguage\":{\"__typename\":\"NGPPlayer_ResetPreferredLanguageSuccess\"," +
        "\"preferredLanguageForGame\":\"en\"}}"), CustomScalarAdapters.Empty)
    assertEquals("en", ok.ngpPlayer_resetPreferredLanguage!!.onNGPPlayer_ResetPreferredLanguageSuccess!!.preferredLanguageForGame)
    // The error typename fills only the error branch.
    val bad = adapter.fromJson(jsonReader("{\"ngpPlayer_resetPreferredLanguage\":{\"__typename\":\"NGPPlayer_ResetPreferredLanguageError\"," +
        "\"description\":\"no\"}}"), CustomScalarAdapters.Empty)
    assertEquals(null, bad.ngpPlayer_resetPreferredLanguage!!.onNGPPlayer_ResetPreferredLanguageSuccess)
    assertEquals("no", bad.ngpPlayer_resetPreferredLanguage!!.onNGPPlayer_ResetPreferredLanguageError!!.description)
  }

  @Test
  fun publicUsersAreReadEachUnderItsOwnOutcome() {
    // Each element of ngpPublicUsers is decoded by its own typename. The first is a user with a
    // handle, and the second is a not-found error that carries only the userId.
    val d = com.netflix.nfgsdk.internal.graphql.data.adapter.PublicUserQueryAdapters.DataAdapter.obj().fromJson(jsonReader(
        "{\"ngpPublicUsers\":[{\"__typename\":\"NGPPublicUser\",\"id\":\"u1\",\"publicIdentity\":{\"__typename\":\"PlayerHandle\"," +
        "\"handle\":{\"fullHandle\":\"ann#1\"}}},{\"__typename\":\"NGPPublicUserNotFoundError\",\"userId\":\"u2\",\"localizedDescription\":null}]}"),
        CustomScalarAdapters.Empty)
    // Destructuring takes the first two list elements, the found user and the missing one.
    val (found, missing) = d.ngpPublicUsers!!
    assertEquals("ann#1", found.asPublicUser!!.publicIdentity!!.handle!!.fullHandle)
    assertEquals(null, found.asPublicUserNotFoundError)
    assertEquals(null, missing.asPublicUser)
    assertEquals("u2", missing.asPublicUserNotFoundError!!.userId)
  }

  @Test
  fun sentInvitationsAreReadForTheCurrentPlayer() {
    // An operation without arguments writes an empty variables object.
    val op = NgpFriendshipInvitationsSentQuery()
    assertEquals("{}", variables(op))
    // The ngpCurrentPlayer field from the response is exposed as invitationsSent, and an empty
    // sent-invitations array gives empty entries.
    val d = data(op, "{\"ngpCurrentPlayer\":{\"__typename\":\"NGPCurrentPlayer\",\"id\":\"me\",\"friendshipSentInvitations\":[]}}")
    assertEquals("NGPCurrentPlayer", d.invitationsSent!!.__typename)
    assertEquals(emptyList<Any>(), d.invitationsSent!!.invitations.entries)
  }

  @Test
  fun friendsListIsReadForTheCurrentPlayer() {
    val op = NgpFriendshipFriendsQuery()
    assertEquals("{}", variables(op))
    val d = data(op, "{\"ngpCurrentPlayer\":{\"__typename\":\"NGPCurrentPlayer\",\"id\":\"me\",\"friendships\":[]}}")
    assertEquals("me", d.ngpCurrentPlayer!!.NgpPlayerInfo.id)
    assertEquals(emptyList<Any>(), d.ngpCurrentPlayer!!.NgpPlayerInfo.friendships)
    // A null ngpCurrentPlayer decodes to a null player rather than failing.
    assertEquals(null, data(op, "{\"ngpCurrentPlayer\":null}").ngpCurrentPlayer)
  }

  @Test
  fun recommendedFriendsAreReadForTheCurrentPlayer() {
    val op = FriendshipRecommendedFriendsQuery()
    assertEquals("{}", variables(op))
    val d = data(op, "{\"ngpCurrentPlayer\":{\"__typename\":\"NGPCurrentPlayer\",\"id\":\"me\",\"friendshipRecommendations\":[]}}")
    assertEquals("me", d.currentPlayer!!.currentPlayerDetails.id)
    assertEquals(emptyList<Any>(), d.currentPlayer!!.currentPlayerDetails.friendshipRecommendations)
  }

  @Test
  fun reportSendsOnlyTheGivenModerationFieldsAndReadsItsOutcome() {
    // Only fields wrapped in Optional.present are written, in the order shown; here that is all
    // three.
    val op = NgpFriendshipReportPlayer(com.netflix.nfgsdk.internal.graphql.data.type.SeveredInput(
        playerUCID = Optional.present("p9"), reason = Optional.present("spam"), isInappropriateBehavior = Optional.present(true)))
    assertEquals("{\"input\":{\"playerUCID\":\"p9\",\"reason\":\"spam\",\"isInappropriateBehavior\":true}}", variables(op))
    // The reply's isSuccess flag is read through a nested isSuccess object.
    val d = data(op, "{\"reportPlayer\":{\"__typename\":\"GameModerationResponse\",\"isSuccess\":true}}")
    assertEquals(true, d.reportPlayer.isSuccess.isSuccess)
  }
}
