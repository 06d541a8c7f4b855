/*
 * For each SDK job's GraphQL operation, checks the JSON its variables serialize to and how a
 * sample server answer is decoded into the operation's Data, using the shared variables and data
 * helpers. Union and interface results are chosen by __typename. Each test feeds one or more
 * typenames and asserts which branch property is filled and which is null. The nullable arguments
 * passed as null here are sent as explicit JSON nulls, not dropped. Every test builds its own
 * operation and depends on no other.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 5: what the SDK's jobs send (variables as JSON) and how the server's answer is read into each operation's Data. */
class OperationsTest {
  @Test
  fun pushRegistrationSendsTokenVersionsAndFlagsAndReadsTheInfos() {
    // The eight positional arguments map, in order, to the token, the app version, the SDK version
    // and five boolean flags. The expected JSON pins which argument lands in which key, so mixing
    // up two same-typed flags shows up here.
    val op = NgpRegisterPushConsentOperation("tok", "1.2", "9", true, false, true, false, true)
    assertEquals("NgpRegisterPushConsent", op.name())
    assertEquals("{\"pushDeviceToken\":\"tok\",\"appVersion\":\"1.2\",\"sdkVersion\":\"9\",\"isEasyModeEnabled\":true," +
        "\"isAlertEnabled\":false,\"isBadgeEnabled\":true,\"isSoundEnabled\":false,\"isVibrateEnabled\":true}", variables(op))
    // infos holds nullable entries: a null entry is read as null rather than failing, so code
    // reading success must handle both cases.
    val d = data(op, "{\"registerPushConsent\":{\"infos\":[{\"success\":true},null]}}")
    assertEquals(listOf(true, null), d.metrics.infos!!.map { it?.success })
  }

  @Test
  fun preferredLanguageIsSentAndEachOutcomeIsReadFromItsTypename() {
    val op = SavePreferredLanguageQuery("fr-CA")
    assertEquals("{\"preferredLanguage\":\"fr-CA\"}", variables(op))
    // Each outcome has its own typename, and only the branch named by __typename is filled.
    // Success and the invalid-language error are told apart without any flag field.
    val ok = data(op, "{\"ngpPlayer_savePreferredLanguage\":{\"__typename\":\"NGPPlayer_SavePreferredLanguageSuccess\",\"preferredLanguageForGame\":\"fr-CA\"}}")
    assertEquals("fr-CA", ok.ngpPlayer_savePreferredLanguage!!.onSavePreferredLanguageSuccess!!.preferredLanguageForGame)
    val bad = data(op, "{\"ngpPlayer_savePreferredLanguage\":{\"__typename\":\"NGPPlayer_PreferredLanguageInvalidError\",\"description\":\"no\"}}")
    assertEquals(null, bad.ngpPlayer_savePreferredLanguage!!.onSavePreferredLanguageSuccess)
    assertEquals("no", bad.ngpPlayer_savePreferredLanguage!!.onPreferredLanguageInvalidError!!.description)
  }

  @Test
  fun cloudSaveSlotIdsAreReadWithTheirCurrentSnapshot() {
    val op = ProgressSlotsQuery()
    assertEquals("{}", variables(op))
    // The answer's root key is ngpProgress_slots but Data exposes it as slots. Each slot carries
    // only its snapshot id, and the slots are compared as whole data classes.
    val d = data(op, "{\"ngpProgress_slots\":[{\"slotClientId\":\"s1\",\"currentSnapshot\":{\"id\":\"v7\"}}]}")
    assertEquals(listOf(ProgressSlotsQuery.Slot("s1", ProgressSlotsQuery.SlotId("v7"))), d.slots)
  }

  @Test
  fun cloudSaveReadSendsTheSlotNameAndReadsTheSlotOrItsValidationError() {
    val op = ProgressSlotOperation("s1")
    assertEquals("{\"slotName\":\"s1\"}", variables(op))
    // The slot branch nests a snapshot whose fields are read through the snapshot fragment.
    // directDownload's base64 text is kept as the value string exactly as given.
    val d = data(op, "{\"ngpProgress_slot\":{\"__typename\":\"NGPProgress_Slot\",\"slotClientId\":\"s1\",\"currentSnapshot\":" +
        "{\"__typename\":\"NGPProgress_Snapshot\",\"id\":\"v2\",\"createTimestamp\":17,\"directDownload\":{\"base64Data\":\"eyJhIjoxfQ==\"}}}}")
    val snapshot = d.slot!!.onSlot!!.currentSnapshot.snapshotFragment
    assertEquals("v2", snapshot.id)
    assertEquals("eyJhIjoxfQ==", snapshot.directDownload.value)
    // A validation error answer leaves onSlot null and fills only onValidationError with its
    // description.
    val invalid = data(op, "{\"ngpProgress_slot\":{\"__typename\":\"NGPProgress_ValidationError\",\"description\":\"bad name\"}}")
    assertEquals(null, invalid.slot!!.onSlot)
    assertEquals("bad name", invalid.slot!!.onValidationError!!.description)
  }

  @Test
  fun cloudSaveDeleteSendsSlotAndSnapshotAndReadsTheDeletedSlot() {
    val op = DeleteSlotMutation("s1", null)
    // A null snapshot id is still written as the snapShotId key with a JSON null.
    assertEquals("{\"slotName\":\"s1\",\"snapShotId\":null}", variables(op))
    // The result is read through three views: typename holds the raw __typename, valid is null
    // because this is not a validation error, and slot holds the success fields.
    val d = data(op, "{\"ngpProgress_deleteSlot\":{\"__typename\":\"NGPProgress_DeleteSlotSuccess\",\"slotClientId\":\"s1\",\"lastSnapshotId\":\"v2\"}}")
    assertEquals("NGPProgress_DeleteSlotSuccess", d.result!!.typename)
    assertEquals(null, d.result!!.valid)
    assertEquals(listOf("s1", "v2"), d.result!!.slot!!.let { listOf(it.slotClientId, it.lastSnapshotId) })
  }

  @Test
  fun removeFriendSendsThePlayerAsInputAndReadsSuccessOrNotFound() {
    val op = NgpFriendshipRemoveFriendMutation(com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_RemoveFriendInput("p9"))
    // The player id is wrapped in an input object, so it is sent nested under input.
    assertEquals("{\"input\":{\"playerId\":\"p9\"}}", variables(op))
    val ok = data(op, "{\"ngpFriendship_removeFriend\":{\"__typename\":\"NGPFriendship_RemoveFriendSuccess\",\"playerId\":\"p9\"}}")
    assertEquals("p9", ok.removeFriend.asRemoveFriendSuccess!!.playerId)
    // A not-found answer leaves asRemoveFriendSuccess null and fills asFriendshipNotFoundError
    // instead.
    val gone = data(op, "{\"ngpFriendship_removeFriend\":{\"__typename\":\"NGPFriendship_FriendshipNotFoundError\",\"description\":\"none\"}}")
    assertEquals(null, gone.removeFriend.asRemoveFriendSuccess)
    assertEquals("none", gone.removeFriend.asFriendshipNotFoundError!!.description)
  }

  @Test
  fun authorizationCodeIsReadFromTheSuccessBranchOnly() {
    val op = NgpVendPlayerAuthorizationCode()
    assertEquals("{}", variables(op))
    // Only the success typename is answered here, so onSuccess carries the code and onError stays
    // null.
    val d = data(op, "{\"ngpVendPlayerAuthorizationCode\":{\"__typename\":\"NGPVendPlayerAuthorizationCodeSuccess\",\"code\":\"c-42\"}}")
    assertEquals("c-42", d.ngpVendPlayerAuthorizationCode.onSuccess!!.code)
    assertEquals(null, d.ngpVendPlayerAuthorizationCode.onError)
  }

  @Test
  fun profileSwitchSendsGuidPinAndSessionAndReadsTokenOrFailureReason() {
    val op = ProfileSwitchQuery("g-1", null, "s-9")
    // The PIN is optional and passed as null, yet it is still written as profileAccessPin:null
    // between the two string variables.
    assertEquals("{\"profileGuid\":\"g-1\",\"profileAccessPin\":null,\"gameplaySessionId\":\"s-9\"}", variables(op))
    // accessToken is a nested object and ngpAuthenticatedUser is an explicit null; the test reads
    // just the token.
    val ok = data(op, "{\"ngpProfileSwitch\":{\"__typename\":\"NGPProfileSwitchSuccess\",\"accessToken\":{\"token\":\"t\"}," +
        "\"ngpProfile\":{\"id\":\"g-1\"},\"ngpAuthenticatedUser\":null}}")
    assertEquals("t", ok.ngpProfileSwitch!!.onNGPProfileSwitchSuccess!!.accessToken.token)
    // A failure reports its cause as an NGPProfileSwitchFailureReason enum; localizedString may be
    // null.
    val failed = data(op, "{\"ngpProfileSwitch\":{\"__typename\":\"NGPProfileSwitchFailure\",\"reason\":\"PROFILE_ACCESS_PIN_INCORRECT\",\"localizedString\":null}}")
    assertEquals(com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason.PROFILE_ACCESS_PIN_INCORRECT,
        failed.ngpProfileSwitch!!.onNGPProfileSwitchFailure!!.reason)
  }

  @Test
  fun sdkConfigSendsNoParamsAndReadsOnlyTheFieldsTheServerGives() {
    val op = NgpSdkConfigQuery(null)
    // Null params are sent as params:null rather than leaving the key out.
    assertEquals("{\"params\":null}", variables(op))
    // The answer has no ngpHomeExperience key at all, and that nullable field reads as null.
    val d = data(op, "{\"ngpSdkConfig\":{\"androidSdkConfig\":{\"isSsoDisabled\":true,\"ssoRevokedAppPackages\":[\"a.b\"]}}}")
    assertEquals(true, d.ngpSdkConfig.androidSdkConfig!!.isSsoDisabled)
    assertEquals(listOf("a.b"), d.ngpSdkConfig.androidSdkConfig!!.ssoRevokedAppPackages)
    assertEquals(null, d.ngpSdkConfig.ngpHomeExperience)
  }

  @Test
  fun blockingAndUnblockingSendThePlayerAsInputAndTheBlockIsReadBack() {
    val block = NgpPlayerPrivacyAddBlockOperation(com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyAddBlockInput("p1"))
    assertEquals("{\"input\":{\"playerId\":\"p1\"}}", variables(block))
    // The add-block answer fills the success branch with the blocked id and leaves the self-block
    // error branch null.
    val d = data(block, "{\"ngpPlayerPrivacy_addPlayerBlock\":{\"__typename\":\"NGPPlayerPrivacy_AddPlayerBlockSuccess\",\"blockedId\":\"p1\"}}")
    assertEquals("p1", d.ngpPlayerPrivacy_addPlayerBlock.onNGPPlayerPrivacy_AddPlayerBlockSuccess!!.blockedId)
    assertEquals(null, d.ngpPlayerPrivacy_addPlayerBlock.onNGPPlayerPrivacy_SelfPlayerBlockError)
    // Unblocking sends the same input shape as blocking, a single playerId under input.
    val unblock = NgpPlayerPrivacyRemoveBlockQuery(com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyRemoveBlockInput("p1"))
    assertEquals("{\"input\":{\"playerId\":\"p1\"}}", variables(unblock))
  }

  @Test
  fun achievementsListIsReadWithEachStatus() {
    val op = AchievementsQuery()
    assertEquals("{}", variables(op))
    // Two typenames decide what is read. The list entry is read through the achievement fragment,
    // giving name and status. Inside status, NGPAchievement_Locked fills locked with isHidden
    // while unlocked stays null. definition is an explicit null.
    val d = data(op, "{\"ngpAchievements\":[{\"__typename\":\"NGPAchievement\",\"name\":\"a1\",\"definition\":null," +
        "\"status\":{\"__typename\":\"NGPAchievement_Locked\",\"isHidden\":true}}]}")
    val achievement = d.ngpAchievements.single()!!.ngpAchievementFragment
    assertEquals("a1", achievement.name)
    assertEquals(true, achievement.status.metrics.locked!!.isHidden)
    assertEquals(null, achievement.status.metrics.unlocked)
  }

  @Test
  fun unlockSendsEachAchievementWithItsRequestId() {
    val op = UnlockAchievementsQuery(listOf(com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementInput("a1", "r1")))
    // The list of inputs is sent as a JSON array under input, one object per achievement with its
    // request id.
    assertEquals("{\"input\":[{\"achievementId\":\"a1\",\"requestId\":\"r1\"}]}", variables(op))
  }

  @Test
  fun cloudSaveWriteSendsTheSlotDataAndAConflictBringsTheServerSnapshot() {
    val op = NgpProgressSaveSlot("s1", "v2", "eyJhIjoxfQ==", null)
    // All four arguments are written in order, and the null crc is still written as a key.
    assertEquals("{\"slotName\":\"s1\",\"snapShotId\":\"v2\",\"base64Data\":\"eyJhIjoxfQ==\",\"crc\":null}", variables(op))
    // The conflict branch carries the server's current snapshot. It is read through the same
    // snapshot fragment as a plain slot read, so its id and data can be compared with what was
    // sent.
    val conflict = data(op, "{\"ngpProgress_saveSlot\":{\"__typename\":\"NGPProgress_SlotConflictError\",\"currentSnapshot\":" +
        "{\"__typename\":\"NGPProgress_Snapshot\",\"id\":\"v3\",\"createTimestamp\":9,\"directDownload\":{\"base64Data\":\"eyJhIjoyfQ==\"}}}}")
    val server = conflict.ngpProgress_saveSlot!!.onSlotConflictError!!.currentSnapshot!!.snapshotFragment
    assertEquals(listOf("v3", "eyJhIjoyfQ=="), listOf(server.id, server.directDownload.value))
    // The success answer has no directDownload and is read through a different fragment,
    // slotSnapshotFragment. Its id is the snapshot now stored.
    val saved = data(op, "{\"ngpProgress_saveSlot\":{\"__typename\":\"NGPProgress_SaveSlotSuccess\",\"slot\":{\"slotClientId\":\"s1\"," +
        "\"currentSnapshot\":{\"__typename\":\"NGPProgress_Snapshot\",\"id\":\"v3\",\"createTimestamp\":9}}}}")
    assertEquals("v3", saved.ngpProgress_saveSlot!!.onSaveSlotSuccess!!.slot.currentSnapshot.slotSnapshotFragment.id)
  }

  @Test
  fun friendInvitationSendsTheReceiver() {
    val op = FriendshipSendInvitationMutation(com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationInput("p2"))
    assertEquals("{\"input\":{\"receiverId\":\"p2\"}}", variables(op))
  }

  @Test
  fun accessCheckSendsTheTokensAndReadsGrantOrDenial() {
    val op = NgpCheckAccessQuery("n1", null, "s1")
    // gamerAccessToken is passed as null and written as an explicit null between the two tokens.
    assertEquals("{\"ngpToken\":\"n1\",\"gamerAccessToken\":null,\"gameplaySessionId\":\"s1\"}", variables(op))
    // ngpTokenExpirationEpoch is given as a floating-point JSON number. limits is itself a union,
    // resolved by its own __typename to onNGPLimits.
    val granted = data(op, "{\"ngpCheckAccess\":{\"__typename\":\"NGPAccess\",\"ngpTokenExpirationEpoch\":1.5E9," +
        "\"renewedAccessToken\":{\"token\":\"t2\"},\"limits\":{\"__typename\":\"NGPLimits\",\"ngpToken\":\"n2\"}}}")
    val access = granted.ngpCheckAccess!!.onNGPAccess!!
    assertEquals(listOf<Any?>("t2", "n2"), listOf(access.renewedAccessToken!!.token, access.limits.onNGPLimits!!.ngpToken))
    // A denial carries an NGPAccessDeniedErrorAction rather than a reason, and onNGPAccess is
    // null.
    val denied = data(op, "{\"ngpCheckAccess\":{\"__typename\":\"NGPAccessDeniedError\",\"action\":\"FORCE_LOGOUT\",\"localizedString\":null}}")
    assertEquals(null, denied.ngpCheckAccess!!.onNGPAccess)
    assertEquals(com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessDeniedErrorAction.FORCE_LOGOUT, denied.ngpCheckAccess!!.onNGPAccessDeniedError!!.action)
  }

  @Test
  fun statsBatchSendsEveryStatAndReadsAnOutcomeListHoldingAnError() {
    val op = SubmitStatsBatchQuery(listOf(com.netflix.nfgsdk.internal.graphql.data.type.StatInput("kills", 3, "k1")))
    // Each StatInput becomes one object in the statsArray array, with its name, value and
    // idempotent key.
    assertEquals("{\"statsArray\":[{\"statDefinitionName\":\"kills\",\"statValue\":3,\"idempotentKey\":\"k1\"}]}", variables(op))
    // The answer is a list of per-stat outcomes. The first succeeds with its aggregated value. The
    // second is an unknown-definition error whose only field is its __typename.
    val d = data(op, "{\"ngpStat_submitStatValuesAsInts\":[{\"__typename\":\"NGPStat_SubmitStatValueAsIntSuccess\"," +
        "\"statDefinitionName\":\"kills\",\"statValue\":3,\"aggregatedStatValue\":10},{\"__typename\":\"NGPStat_UnknownStatDefinitionError\"}]}")
    // Destructuring takes the first two outcomes in answer order, each unwrapped to its stat
    // union.
    val (ok, unknown) = d.values.map { it.stat }
    // count is read from aggregatedStatValue (10), not from statValue (3), so the two different
    // numbers show which field feeds it.
    assertEquals(10, ok.onNGPStat_SubmitStatValueAsIntSuccess!!.count)
    assertEquals(null, ok.onNGPStat_UnknownStatDefinitionError)
    assertEquals(null, unknown.onNGPStat_SubmitStatValueAsIntSuccess)
    // The error branch exposes its own typename string as value, since it has no other field.
    assertEquals("NGPStat_UnknownStatDefinitionError", unknown.onNGPStat_UnknownStatDefinitionError!!.value)
  }

  @Test
  fun aggregatedStatSendsItsNameAndReadsTheValue() {
    val op = GetAggregatedStatValueQuery("kills")
    assertEquals("{\"aggregatedStatName\":\"kills\"}", variables(op))
    val d = data(op, "{\"ngpStat_aggregatedStatValue\":{\"__typename\":\"NGPStat_StatValueSuccess\",\"statDefinitionName\":\"kills\",\"aggregatedStatValueAsInt\":42}}")
    // The value is reached through a fragment wrapper, and 42 comes from aggregatedStatValueAsInt.
    assertEquals(42, d.aggregatedStatValue!!.fragment.onNGPStat_StatValueSuccess!!.value)
  }

  @Test
  fun leaderboardInfoSendsTheNameAndReadsSizeAndRecurringState() {
    val op = LeaderboardInfoQuery("lb")
    assertEquals("{\"leaderboardName\":\"lb\"}", variables(op))
    // recurringState is read through its fragment, which exposes startDate as a method;
    // nextStartDate is an explicit null.
    val d = data(op, "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"lb\",\"totalPlayerEntries\":5," +
        "\"recurringState\":{\"__typename\":\"NGPLeaderboard_RecurringState\",\"nextStartDate\":null,\"startDate\":\"2026-01-01\"}}}")
    val info = d.ngpLeaderboard!!.onNGPLeaderboard!!
    assertEquals(listOf<Any?>("lb", 5, "2026-01-01"), listOf(info.name, info.totalPlayerEntries, info.recurringState!!.recurringStateFragment.startDate()))
    // For a not-found typename the ngpLeaderboard root is still non-null, but its onNGPLeaderboard
    // branch is null.
    assertEquals(null, data(op, "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard_NotFoundError\"}}").ngpLeaderboard!!.onNGPLeaderboard)
  }

  @Test
  fun playerEntrySendsTheLeaderboardNameAndReadsAMissingEntry() {
    val op = LeaderboardCurrentPlayerEntryQuery("lb")
    assertEquals("{\"leaderboardName\":\"lb\"}", variables(op))
    // A leaderboard with no entry for the current player keeps the leaderboard branch and reads
    // currentPlayerEntry as null.
    val d = data(op, "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"lb\",\"currentPlayerEntry\":null}}")
    assertEquals("lb", d.ngpLeaderboard!!.onNGPLeaderboard!!.name)
    assertEquals(null, d.ngpLeaderboard!!.onNGPLeaderboard!!.currentPlayerEntry)
  }

  @Test
  fun blocksListIsReadForTheCurrentPlayer() {
    val op = PlayerPrivacyBlocksQuery()
    assertEquals("{}", variables(op))
    // An empty blocks array is read as an empty list, not null, and is reached through the
    // playerBlocks fragment.
    val d = data(op, "{\"ngpCurrentPlayer\":{\"__typename\":\"NGPCurrentPlayer\",\"id\":\"me\",\"blocks\":[]}}")
    assertEquals("me", d.ngpCurrentPlayer!!.playerBlocks.id)
    assertEquals(emptyList<Any>(), d.ngpCurrentPlayer!!.playerBlocks.blocks)
  }

  @Test
  fun topEntriesSendNameAndCountAndReadTheEntriesPage() {
    val op = LeaderboardTopEntriesQuery("lb", 10)
    assertEquals("{\"leaderboardName\":\"lb\",\"maxEntries\":10}", variables(op))
    // The page is reached through data.topEntries.entryFragment. hasNextPage is true while edges
    // is empty, so the page info is checked apart from the entries.
    val d = data(op, "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"lb\",\"topEntries\":{\"__typename\":\"NGPLeaderboard_EntriesConnection\"," +
        "\"pageInfo\":{\"__typename\":\"PageInfo\",\"hasNextPage\":true,\"hasPreviousPage\":false,\"startCursor\":\"c0\",\"endCursor\":\"c9\"},\"edges\":[]}}}")
    val page = d.ngpLeaderboard!!.data!!.topEntries!!.entryFragment
    assertEquals(listOf<Any?>(true, "c9", 0), listOf<Any?>(page.pageInfo.metrics.hasNextPage, page.pageInfo.metrics.endCursor, page.edges.size))
  }

  @Test
  fun previousOccurrenceInfoIsReadLikeTheCurrentOne() {
    val op = LeaderboardInfoPrevOccurrenceQuery("lb")
    assertEquals("{\"leaderboardName\":\"lb\"}", variables(op))
    // The root key ngpLeaderboard_previousOccurrence is exposed as previousOccurrence and read
    // with the same leaderboard branch. recurringState is null here.
    val d = data(op, "{\"ngpLeaderboard_previousOccurrence\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"lb\",\"totalPlayerEntries\":7,\"recurringState\":null}}")
    assertEquals(7, d.previousOccurrence!!.onNGPLeaderboard!!.totalPlayerEntries)
  }
}
