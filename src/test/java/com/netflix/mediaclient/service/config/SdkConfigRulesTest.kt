/*
 * Tests the configuration rules on configurations parsed from inline JSON by the query's generated
 * adapter. It covers how merge lays a remote configuration over a local one, the mapping of gate
 * locations and the age gate, and SocialEnabledFlow. The local configuration is the fallback side
 * of every merge.
 */
package com.netflix.mediaclient.service.config

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK config job: the server's config is read by the operation's adapter, merged over the
 * local defaults, and read by the config consumers (player gate, social switch).
 */
@RunWith(RobolectricTestRunner::class)
class SdkConfigRulesTest {
  /**
   * Wraps the JSON under the ngpSdkConfig key so the query's adapter parses it as a full response,
   * then returns only that field.
   */
  private fun config(json: String): NgpSdkConfigQuery.NgpSdkConfig =
      NgpSdkConfigQuery(null).adapter().fromJson(jsonReader("{\"ngpSdkConfig\":$json}"), CustomScalarAdapters.Empty).ngpSdkConfig

  private val local = config("{\"androidSdkConfig\":{\"isDeviceIdTokenDisabled\":true,\"isSharedLogoutDisabled\":false," +
      "\"isSsoDisabled\":true,\"ssoRevokedAppPackages\":[\"a.b\"],\"oauthWebviewPackageSupported\":false,\"webViewConfig\":null}," +
      "\"isRemoteDebugLoggerEnabled\":false,\"isPlayerAttributionEnabled\":true," +
      "\"ngpPlayerGateConfig\":{\"gateLocations\":[\"SIGN_IN\"],\"maximumGateFailures\":3,\"playerAgeGate\":null}}")

  @Test
  fun remoteValuesWinAndEachMissingOneFallsBackToTheLocalConfig() {
    val remote = config("{\"androidSdkConfig\":{\"isDeviceIdTokenDisabled\":null,\"isSharedLogoutDisabled\":true," +
        "\"isSsoDisabled\":null,\"ssoRevokedAppPackages\":null,\"oauthWebviewPackageSupported\":true,\"webViewConfig\":null}," +
        "\"isRemoteDebugLoggerEnabled\":true,\"isPlayerAttributionEnabled\":null}")
    // Worked case: isDeviceIdTokenDisabled, isSsoDisabled and ssoRevokedAppPackages are null
    // remotely and take the local true, true and [a.b]. isSharedLogoutDisabled and
    // oauthWebviewPackageSupported take the remote true, the latter over a local false.
    val merged = merge(remote, local)
    val auth = merged.androidSdkConfig!!
    // Inside androidSdkConfig each null falls back field by field.
    assertEquals(listOf(true, true, true, listOf("a.b"), true),
        listOf(auth.isDeviceIdTokenDisabled, auth.isSharedLogoutDisabled, auth.isSsoDisabled, auth.ssoRevokedAppPackages, auth.oauthWebviewPackageSupported))
    // The remote true wins over the local false.
    assertEquals(true, merged.isRemoteDebugLoggerEnabled)
    // The remote null falls back to the local true.
    assertEquals(true, merged.isPlayerAttributionEnabled)
    // The remote has no gate config, so the local one is kept.
    assertEquals(local.ngpPlayerGateConfig, merged.ngpPlayerGateConfig)
    // With no remote androidSdkConfig the local one is taken whole.
    assertEquals(local.androidSdkConfig, merge(config("{}"), local).androidSdkConfig)
  }

  @Test
  fun gateLocationsAndAgeGateAreReadFromTheConfig() {
    val gate = config("{\"ngpPlayerGateConfig\":{\"gateLocations\":[\"SIGN_IN\",\"IN_GAME_MENU\",\"NEW_PLACE\"]," +
        "\"maximumGateFailures\":2,\"playerAgeGate\":{\"minimumAllowedAgeYears\":13,\"maximumAllowedAgeYears\":null}}}").ngpPlayerGateConfig!!
    // A location this build does not know reads as UNKNOWN__ and maps to no gate location.
    assertEquals(listOf(PlayerGateLocation.SIGN_IN, PlayerGateLocation.IN_GAME_MENU, null),
        gate.gateLocations!!.map { PlayerGateLocation.fromLocationType(it!!) })
    assertEquals("signIn", PlayerGateLocation.SIGN_IN.value)
    // maximumAllowedAgeYears is null and reads as 0, and a missing age gate reads as 0 for both
    // bounds.
    assertEquals(PlayerAgeGate(13, 0), PlayerAgeGate(gate.playerAgeGate))
    assertEquals(PlayerAgeGate(0, 0), PlayerAgeGate(null))
  }

  @Test
  fun socialIsEnabledOnlyByAnEnabledSocialEntitlement() = runBlocking {
    val on = config("{\"ngpFeatureEntitlements\":{\"entitlements\":[{\"namespace\":\"GUEST\",\"enabled\":true},{\"namespace\":\"SOCIAL\",\"enabled\":true}]}}")
    val off = config("{\"ngpFeatureEntitlements\":{\"entitlements\":[{\"namespace\":\"SOCIAL\",\"enabled\":null}]}}")
    val none = config("{}")
    // There is one result per configuration, in order. Only an enabled SOCIAL entitlement counts:
    // GUEST is ignored, a null enabled reads as false, and no entitlements read as false.
    assertEquals(listOf(true, false, false), SocialEnabledFlow(flowOf(on, off, none)).toList())
  }
}
