/*
 * Feeds hand-written JSON through the generated fragment adapters, checks which
 * __typename-conditional branch of each parsed object is filled, then writes the object back and
 * requires the exact input string. `read` and `write` both wrap the adapter with `obj(true)` and
 * share one empty set of custom scalar adapters. Because of that exact comparison, key order,
 * nulls and nesting in every fixture must match what the adapters emit.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Issue 3: a signup mode and an account's profiles, each part chosen by __typename through the fragment adapters, and written back the same. */
class SignupAndAccountAdaptersTest {
  private val none = CustomScalarAdapters.Empty

  /**
   * Parses the whole string as one JSON object with the buffered object adapter, so the model
   * depends only on the JSON and the adapter.
   */
  private fun <T> read(adapter: Adapter<T>, json: String): T = adapter.obj(true).fromJson(jsonReader(json), none)

  /**
   * Serializes through the same buffered adapter as `read`, so a read/write pair should reproduce
   * the input byte for byte.
   */
  private fun <T> write(adapter: Adapter<T>, value: T): String = buildJsonString { adapter.obj(true).toJson(this, none, value) }

  @Test
  fun aSignupModeIsChosenByTypenameAndWrittenBackTheSame() {
    // Only the returning-account branch should be filled. The JSON keys title, description and
    // continue are read back below through container, nextSignupModes and signupProperties.
    val json = "{\"__typename\":\"NGPSignupReturningAccountMode\"," +
        "\"title\":{\"__typename\":\"NGPLocalizedString\",\"value\":\"Welcome back\"}," +
        "\"description\":{\"__typename\":\"GrowthLocalizedFormattedString\",\"value\":\"Play as Ann\"}," +
        "\"continue\":{\"label\":{\"__typename\":\"NGPLocalizedString\",\"value\":\"Continue\"}}}"
    val mode = read(ModeFieldsAdapters.ModeFieldsAdapter, json)

    val returning = mode.onNGPSignupReturningAccountMode!!
    assertEquals("Welcome back", returning.container!!.onNGPContainerComponent.value)
    assertEquals("Play as Ann", returning.nextSignupModes!!.onNGPTextListInputField.value)
    assertEquals("Continue", returning.signupProperties!!.signupPropertyList!!.onNGPSelectField.value)
    // The other mode branches stay null because __typename selects exactly one of them.
    assertNull(mode.onNGPSignupRegistrationMode)
    assertNull(mode.onNGPSignupAccountConfirmMode)
    assertEquals(json, write(ModeFieldsAdapters.ModeFieldsAdapter, mode))
  }

  @Test
  fun anAccountsProfilesReadTheirHandleConfigurationByTypename() {
    // The explicit null for isPinLocked must survive the round trip, or the comparison at the end
    // of the test fails.
    fun profile(guid: String, configuration: String) = "{\"__typename\":\"Profile\",\"guid\":\"$guid\",\"userId\":\"u-$guid\"," +
        "\"name\":\"Ann\",\"isAccountOwner\":true,\"isKids\":false,\"isPinLocked\":null,\"primaryLanguage\":\"en\"," +
        "\"icon\":{\"image\":{\"url\":\"https://cdn.test/a.png\"}},\"publicIdentity\":{\"handle\":{\"fullHandle\":\"ann#1\"}}," +
        "\"publicIdentityConfiguration\":$configuration,\"ngpPlayer\":{\"preferredLanguageForGame\":\"en\",\"defaultLanguageForGame\":\"fr\"}}"
    val upi = "{\"__typename\":\"UPIConfiguration\",\"handleConfiguration\":{\"__typename\":\"UPIHandleConfiguration\"," +
        "\"handleMinLength\":3,\"handleMaxLength\":16,\"handlePattern\":\"[a-z]+\",\"isHandleRequired\":true}}"
    val unavailable = "{\"__typename\":\"FeatureUnavailable\",\"reason\":\"KIDS_PROFILE\"}"
    // The two profiles differ only in publicIdentityConfiguration, so the same adapter must choose
    // a different branch for each.
    val json = "{\"ownerGuid\":\"o1\",\"isNonMember\":false,\"profiles\":[${profile("p1", upi)},${profile("p2", unavailable)}]," +
        "\"membershipStatus\":\"CURRENT_MEMBER\"}"
    val account = read(MembershipAdapters.MembershipAdapter, json)

    // Destructuring takes the first two profiles, so the fixture must hold at least two.
    val (first, second) = account.profiles.map { it.profileFields }
    assertEquals("ann#1", first.publicIdentity!!.identity!!.id)
    val handle = first.publicIdentityConfiguration!!.entry!!.detail!!.meta!!
    // The UPI handle values 3, 16, "[a-z]+" and true come back as min, max, label and enabled, in
    // that order.
    assertEquals(listOf<Any?>(3, 16, "[a-z]+", true), listOf(handle.min, handle.max, handle.label, handle.enabled))
    assertNull(first.publicIdentityConfiguration!!.label)
    assertEquals("KIDS_PROFILE", second.publicIdentityConfiguration!!.label!!.value)
    assertNull(second.publicIdentityConfiguration!!.entry)
    // tag yields "fr", the defaultLanguageForGame value, not the preferred "en".
    assertEquals("fr", second.ngpPlayer!!.tag)
    assertEquals(json, write(MembershipAdapters.MembershipAdapter, account))
  }
}
