package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 5: what the SDK's jobs send (variables as JSON) and how the server's answer is read into each operation's Data. */
class OperationsTest {
  private fun variables(op: Operation<*>): String = buildJsonString {
    beginObject(); op.serializeVariables(this, CustomScalarAdapters.Empty); endObject()
  }

  private fun <D : Operation.Data> data(op: Operation<D>, json: String): D =
      op.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty)

  @Test
  fun pushRegistrationSendsTokenVersionsAndFlagsAndReadsTheInfos() {
    val op = NgpRegisterPushConsentOperation("tok", "1.2", "9", true, false, true, false, true)
    assertEquals("NgpRegisterPushConsent", op.name())
    assertEquals("{\"pushDeviceToken\":\"tok\",\"appVersion\":\"1.2\",\"sdkVersion\":\"9\",\"isEasyModeEnabled\":true," +
        "\"isAlertEnabled\":false,\"isBadgeEnabled\":true,\"isSoundEnabled\":false,\"isVibrateEnabled\":true}", variables(op))
    val d = data(op, "{\"registerPushConsent\":{\"infos\":[{\"success\":true},null]}}")
    assertEquals(listOf(true, null), d.metrics.infos!!.map { it?.success })
  }

  @Test
  fun preferredLanguageIsSentAndEachOutcomeIsReadFromItsTypename() {
    val op = SavePreferredLanguageQuery("fr-CA")
    assertEquals("{\"preferredLanguage\":\"fr-CA\"}", variables(op))
    val ok = data(op, "{\"ngpPlayer_savePreferredLanguage\":{\"__typename\":\"NGPPlayer_SavePreferredLanguageSuccess\",\"preferredLanguageForGame\":\"fr-CA\"}}")
    assertEquals("fr-CA", ok.ngpPlayer_savePreferredLanguage!!.onSavePreferredLanguageSuccess!!.preferredLanguageForGame)
    val bad = data(op, "{\"ngpPlayer_savePreferredLanguage\":{\"__typename\":\"NGPPlayer_PreferredLanguageInvalidError\",\"description\":\"no\"}}")
    assertEquals(null, bad.ngpPlayer_savePreferredLanguage!!.onSavePreferredLanguageSuccess)
    assertEquals("no", bad.ngpPlayer_savePreferredLanguage!!.onPreferredLanguageInvalidError!!.description)
  }

  @Test
  fun cloudSaveSlotIdsAreReadWithTheirCurrentSnapshot() {
    val op = CpuMetrics()
    assertEquals("{}", variables(op))
    val d = data(op, "{\"ngpProgress_slots\":[{\"slotClientId\":\"s1\",\"currentSnapshot\":{\"id\":\"v7\"}}]}")
    assertEquals(listOf(CpuMetrics.Slot("s1", CpuMetrics.SlotId("v7"))), d.slots)
  }
}
