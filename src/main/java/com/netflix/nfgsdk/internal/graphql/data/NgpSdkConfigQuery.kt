/*
 * Defines an Apollo GraphQL query that fetches an SDK configuration tree, plus the immutable
 * classes its response is read into. The query sends only a fixed operation id and its single
 * nullable variable, which NgpSdkConfigQueryVariablesAdapter writes; document() gives no query
 * text. The adapter taken from ConfigAdapters reads the response into Data, whose one required
 * NgpSdkConfig fans out into nested classes for Android, quality-of-experience, entitlement,
 * social and player-gate settings. Every class hand-writes equals, hashCode and toString the same
 * way: equals compares fields in declaration order, hashCode folds them as result*31+field
 * starting from 0, and toString prints values under labels that are not the property names.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ConfigAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSdkConfigQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import com.netflix.nfgsdk.internal.graphql.data.type.GuestTransferExperience
import com.netflix.nfgsdk.internal.graphql.data.type.NGPHomeExperience as SdkConfigOption
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerGateLocationType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The only state is the nullable input variable. Two query objects built with equal input are
 * interchangeable for equals, hashCode and variable serialization, whatever their identity.
 */
data class NgpSdkConfigQuery(
  val input: SocialNotificationSelected?,
) : Query<NgpSdkConfigQuery.Data> {
  /**
   * Returns a constant operation identifier, the same for every instance and every input. Because
   * document() cannot supply text, the server must recognize the operation from this id alone, so
   * changing it breaks the request.
   */
  override fun id(): String = "5e9ccd73-e863-426d-93f9-96599173aeb7"

  /**
   * Always throws IllegalStateException. Any caller that needs the query text, rather than the id,
   * fails at this point instead of sending an empty document.
   */
  override fun document(): String = throw IllegalStateException(
      "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Operation name reported to Apollo alongside the id; it is a constant and does not depend on
   * input.
   */
  override fun name(): String = "NgpSdkConfig"

  /**
   * The root field is named "data". Its selection set comes from SdkConfigSelections.getRoot(),
   * so that set must agree with the fields Data holds.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(com.netflix.nfgsdk.internal.graphql.data.selections.SdkConfigSelections.getRoot()).build()

  /**
   * Delegates entirely to NgpSdkConfigQueryVariablesAdapter, passing this query so the adapter can
   * read input. Whether a null input is written as null or left out is decided there, not here.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = NgpSdkConfigQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  /**
   * Wraps the holder adapter with Apollo's obj(), which opens and closes the surrounding JSON
   * object so the wrapped adapter only reads the fields inside it and yields a Data.
   */
  override fun adapter(): Adapter<NgpSdkConfigQuery.Data> =
      ConfigAdapters.NgpSdkConfigHolderAdapter.obj()

  /**
   * Equality rests on input alone. A different class, even another Query, is rejected before input
   * is compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSdkConfigQuery) return false
    if (this.input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // A null input hashes to 0 through Kotlin's nullable hashCode, so hashCode equals input's
    // hash, or 0 when input is absent.
    result = result * 31 + input.hashCode()
    return result
  }

  /**
   * The label in this output is not the property name, so read logged values by position.
   */
  override fun toString(): String = "skipLines(CompositeMetrics=$input)"

  /**
   * Every property is nullable, so each setting can be missing on its own. webViewConfig nests
   * WebViewConfig, whose timeouts are all required once it is present.
   */
  data class AndroidSdkConfig(
    val isDeviceIdTokenDisabled: Boolean?,
    val isSharedLogoutDisabled: Boolean?,
    val isSsoDisabled: Boolean?,
    val ssoRevokedAppPackages: List<String?>?,
    val oauthWebviewPackageSupported: Boolean?,
    val webViewConfig: WebViewConfig?,
  ) {
    /**
     * Identity short-circuits first. Fields are then compared one by one, and the first mismatch
     * returns false, so later fields are never read.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.AndroidSdkConfig) return false
      if (this.isDeviceIdTokenDisabled != other.isDeviceIdTokenDisabled) return false
      if (this.isSharedLogoutDisabled != other.isSharedLogoutDisabled) return false
      if (this.isSsoDisabled != other.isSsoDisabled) return false
      if (this.ssoRevokedAppPackages != other.ssoRevokedAppPackages) return false
      if (this.oauthWebviewPackageSupported != other.oauthWebviewPackageSupported) return false
      if (this.webViewConfig != other.webViewConfig) return false
      return true
    }

    /**
     * Field order matters here. Swapping two fields with different ssoRevokedAppPackages changes the hash, though
     * equals would still hold between equal instances.
     */
    override fun hashCode(): Int {
      // With every property null, each step adds 0, so the hash is 0. A lone
      // isDeviceIdTokenDisabled=true gives 1231*31^5, wrapping around in Int arithmetic.
      var result = 0
      result = result * 31 + isDeviceIdTokenDisabled.hashCode()
      result = result * 31 + isSharedLogoutDisabled.hashCode()
      result = result * 31 + isSsoDisabled.hashCode()
      // The list's own hashCode depends on element order and on each element, null elements
      // included, so the same packages in another order hash differently and also compare unequal.
      result = result * 31 + ssoRevokedAppPackages.hashCode()
      result = result * 31 + oauthWebviewPackageSupported.hashCode()
      result = result * 31 + webViewConfig.hashCode()
      return result
    }

    /**
     * Labels are reused across the classes in this file and differ from the property names; only
     * the order of values matches the declaration order.
     */
    override fun toString(): String =
        "diff(putMetric=$isDeviceIdTokenDisabled, set=$isSharedLogoutDisabled, CompositeMetrics=$isSsoDisabled, getMetric=$ssoRevokedAppPackages, diff=$oauthWebviewPackageSupported, isValid=$webViewConfig)"
  }

  /**
   * All six ssoRevokedAppPackages are required. Unlike AndroidSdkConfig, none of these can be null.
   */
  data class AppQoeConfig(
    val navigationLevelTrackingSamplePercentage: Int,
    val cpuTrackingSamplePercentage: Int,
    val batteryTrackingSamplePercentage: Int,
    val memoryTrackingSamplePercentage: Int,
    val fpsPerfTrackingSamplePercentage: Int,
    val networkPerfTrackingSamplePercentage: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.AppQoeConfig) return false
      if (this.navigationLevelTrackingSamplePercentage != other.navigationLevelTrackingSamplePercentage) return false
      if (this.cpuTrackingSamplePercentage != other.cpuTrackingSamplePercentage) return false
      if (this.batteryTrackingSamplePercentage != other.batteryTrackingSamplePercentage) return false
      if (this.memoryTrackingSamplePercentage != other.memoryTrackingSamplePercentage) return false
      if (this.fpsPerfTrackingSamplePercentage != other.fpsPerfTrackingSamplePercentage) return false
      if (this.networkPerfTrackingSamplePercentage != other.networkPerfTrackingSamplePercentage) return false
      return true
    }

    /**
     * Ints hash to themselves. Worked example: navigation=1 with the other five 0 gives 31^5 =
     * 28629151, and all six at 0 give 0.
     */
    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + navigationLevelTrackingSamplePercentage.hashCode()
      result = result * 31 + cpuTrackingSamplePercentage.hashCode()
      result = result * 31 + batteryTrackingSamplePercentage.hashCode()
      result = result * 31 + memoryTrackingSamplePercentage.hashCode()
      result = result * 31 + fpsPerfTrackingSamplePercentage.hashCode()
      result = result * 31 + networkPerfTrackingSamplePercentage.hashCode()
      return result
    }

    override fun toString(): String =
        "set(getMetric=$navigationLevelTrackingSamplePercentage, diff=$cpuTrackingSamplePercentage, putMetric=$batteryTrackingSamplePercentage, set=$memoryTrackingSamplePercentage, CompositeMetrics=$fpsPerfTrackingSamplePercentage, getMetrics=$networkPerfTrackingSamplePercentage)"
  }

  /**
   * A single required flag. A Blocking value cannot exist without a definite true or false.
   */
  data class Blocking(
    val enabled: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Blocking) return false
      if (this.enabled != other.enabled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Boolean hashes follow the JVM values, so enabled=true gives 1231 and false gives 1237.
      result = result * 31 + enabled.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(set=$enabled)"
  }

  /**
   * The response root. ngpSdkConfig is non-null, so a Data cannot be built without a config
   * object, even though every field inside that object may be null.
   */
  data class Data(
    val ngpSdkConfig: NgpSdkConfig,
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Data) return false
      if (this.ngpSdkConfig != other.ngpSdkConfig) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Since result starts at 0, this hash equals ngpSdkConfig.hashCode() exactly.
      result = result * 31 + ngpSdkConfig.hashCode()
      return result
    }

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpSdkConfig)"
  }

  /**
   * Both properties are nullable. namespace holds an EntitlementNamespace value and can be absent
   * independently of enabled.
   */
  data class Entitlement(
    val namespace: EntitlementNamespace?,
    val enabled: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Entitlement) return false
      if (this.namespace != other.namespace) return false
      if (this.enabled != other.enabled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // With namespace null and enabled=false, the hash is 0*31+1237 = 1237.
      result = result * 31 + namespace.hashCode()
      result = result * 31 + enabled.hashCode()
      return result
    }

    override fun toString(): String = "setIsValid(putMetric=$namespace, getMetric=$enabled)"
  }

  /**
   * Same single-required-flag shape as Blocking, and with equal enabled its hash is also the same
   * (1231 or 1237), but equals still rejects the other class.
   */
  data class Friends(
    val enabled: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Friends) return false
      if (this.enabled != other.enabled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + enabled.hashCode()
      return result
    }

    override fun toString(): String = "toString(CompositeMetrics=$enabled)"
  }

  /**
   * Same shape as Friends. It is one of the five flags SocialFeatureFlags requires.
   */
  data class LinkSharing(
    val enabled: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.LinkSharing) return false
      if (this.enabled != other.enabled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + enabled.hashCode()
      return result
    }

    override fun toString(): String = "equals(diff=$enabled)"
  }

  /**
   * Both the list and its elements are nullable. equals compares lists element by element in
   * order, so a null entry matches only a null entry at the same position.
   */
  data class FeatureEntitlements(
    val entitlements: List<Entitlement?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.FeatureEntitlements) return false
      if (this.entitlements != other.entitlements) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + entitlements.hashCode()
      return result
    }

    override fun toString(): String = "getMetrics(set=$entitlements)"
  }

  /**
   * Every property is nullable. gateLocations holds PlayerGateLocationType values, possibly null,
   * and playerAgeGate nests AgeGate, whose bounds are optional too.
   */
  data class PlayerGateConfig(
    val gateLocations: List<PlayerGateLocationType?>?,
    val maximumGateFailures: Int?,
    val playerAgeGate: AgeGate?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.PlayerGateConfig) return false
      if (this.gateLocations != other.gateLocations) return false
      if (this.maximumGateFailures != other.maximumGateFailures) return false
      if (this.playerAgeGate != other.playerAgeGate) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + gateLocations.hashCode()
      result = result * 31 + maximumGateFailures.hashCode()
      result = result * 31 + playerAgeGate.hashCode()
      return result
    }

    override fun toString(): String =
        "isValid(set=$gateLocations, getMetric=$maximumGateFailures, diff=$playerAgeGate)"
  }

  data class NgpSdkConfig(
    val androidSdkConfig: AndroidSdkConfig?,
    val appQoeConfig: AppQoeConfig?,
    val ngpHomeExperience: SdkConfigOption?,
    val ngpPostLoginNavigation: NGPPostLoginNavigation?,
    @Deprecated(message = "Experimental")
    val isRemoteDebugLoggerEnabled: Boolean?,
    val isPlayerAttributionEnabled: Boolean?,
    val isLegacyGamerProfileIdSupported: Boolean?,
    val isLegacyGamerAccessTokenSupported: Boolean?,
    val ngpFeatureEntitlements: FeatureEntitlements?,
    val ngpSocialExperience: NGPSocialExperience?,
    val ngpSocialFeatureFlags: SocialFeatureFlags?,
    val ngpPlayerGateConfig: PlayerGateConfig?,
    val guestTransferExperience: GuestTransferExperience?,
  ) {
    /**
     * Nested values are compared through their own equals overrides, so a mismatch deep inside,
     * for example one WebViewConfig timeout, makes the whole config unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.NgpSdkConfig) return false
      if (this.androidSdkConfig != other.androidSdkConfig) return false
      if (this.appQoeConfig != other.appQoeConfig) return false
      if (this.ngpHomeExperience != other.ngpHomeExperience) return false
      if (this.ngpPostLoginNavigation != other.ngpPostLoginNavigation) return false
      if (this.isRemoteDebugLoggerEnabled != other.isRemoteDebugLoggerEnabled) return false
      if (this.isPlayerAttributionEnabled != other.isPlayerAttributionEnabled) return false
      if (this.isLegacyGamerProfileIdSupported != other.isLegacyGamerProfileIdSupported) return false
      if (this.isLegacyGamerAccessTokenSupported != other.isLegacyGamerAccessTokenSupported) return false
      if (this.ngpFeatureEntitlements != other.ngpFeatureEntitlements) return false
      if (this.ngpSocialExperience != other.ngpSocialExperience) return false
      if (this.ngpSocialFeatureFlags != other.ngpSocialFeatureFlags) return false
      if (this.ngpPlayerGateConfig != other.ngpPlayerGateConfig) return false
      if (this.guestTransferExperience != other.guestTransferExperience) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // An all-null config hashes to 0. Nested objects contribute their own hashes, computed with
      // the same fold.
      result = result * 31 + androidSdkConfig.hashCode()
      result = result * 31 + appQoeConfig.hashCode()
      result = result * 31 + ngpHomeExperience.hashCode()
      result = result * 31 + ngpPostLoginNavigation.hashCode()
      result = result * 31 + isRemoteDebugLoggerEnabled.hashCode()
      result = result * 31 + isPlayerAttributionEnabled.hashCode()
      result = result * 31 + isLegacyGamerProfileIdSupported.hashCode()
      result = result * 31 + isLegacyGamerAccessTokenSupported.hashCode()
      result = result * 31 + ngpFeatureEntitlements.hashCode()
      result = result * 31 + ngpSocialExperience.hashCode()
      result = result * 31 + ngpSocialFeatureFlags.hashCode()
      result = result * 31 + ngpPlayerGateConfig.hashCode()
      result = result * 31 + guestTransferExperience.hashCode()
      return result
    }

    /**
     * Nested values appear through their own toString overrides, so one call prints the whole tree
     * under the reused labels.
     */
    override fun toString(): String =
        "CompositeMetricsCollectorBuilder(diff=$androidSdkConfig, getMetric=$appQoeConfig, CompositeMetrics=$ngpHomeExperience, set=$ngpPostLoginNavigation, putMetric=$isRemoteDebugLoggerEnabled, toString=$isPlayerAttributionEnabled, getMetrics=$isLegacyGamerProfileIdSupported, isValid=$isLegacyGamerAccessTokenSupported, equals=$ngpFeatureEntitlements, setIsValid=$ngpSocialExperience, CompositeMetricsCollector=$ngpSocialFeatureFlags, getSnapshot=$ngpPlayerGateConfig, createMetrics=$guestTransferExperience)"
  }

  /**
   * All five ngpSocialFeatureFlags are required. A SocialFeatureFlags value exists only when every one of them is present.
   */
  data class SocialFeatureFlags(
    val blocking: Blocking,
    val friends: Friends,
    val linkSharing: LinkSharing,
    val reporting: Reporting,
    val settings: Settings,
  ) {
    /**
     * All five members are non-null, so no null branch is possible here. Each comparison delegates
     * to that flag class's equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.SocialFeatureFlags) return false
      if (this.blocking != other.blocking) return false
      if (this.friends != other.friends) return false
      if (this.linkSharing != other.linkSharing) return false
      if (this.reporting != other.reporting) return false
      if (this.settings != other.settings) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Worked example: all five flags true gives 1231*(31^4+31^3+31^2+31+1) = 1231*954305 =
      // 1174749455, which still fits in an Int.
      result = result * 31 + blocking.hashCode()
      result = result * 31 + friends.hashCode()
      result = result * 31 + linkSharing.hashCode()
      result = result * 31 + reporting.hashCode()
      result = result * 31 + settings.hashCode()
      return result
    }

    override fun toString(): String =
        "CompositeMetricsCollector(diff=$blocking, putMetric=$friends, getMetric=$linkSharing, set=$reporting, CompositeMetrics=$settings)"
  }

  /**
   * Both bounds are nullable, and nothing here checks that the minimum is at most the maximum.
   */
  data class AgeGate(
    val minimumAllowedAgeYears: Int?,
    val maximumAllowedAgeYears: Int?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.AgeGate) return false
      if (this.minimumAllowedAgeYears != other.minimumAllowedAgeYears) return false
      if (this.maximumAllowedAgeYears != other.maximumAllowedAgeYears) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Worked example: minimum=18 and maximum=null gives 18, then 18*31+0 = 558.
      result = result * 31 + minimumAllowedAgeYears.hashCode()
      result = result * 31 + maximumAllowedAgeYears.hashCode()
      return result
    }

    override fun toString(): String = "getSnapshot(getMetric=$minimumAllowedAgeYears, CompositeMetrics=$maximumAllowedAgeYears)"
  }

  /**
   * A single required flag, like Blocking and Friends. Its hash is 1231 or 1237.
   */
  data class Reporting(
    val enabled: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Reporting) return false
      if (this.enabled != other.enabled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + enabled.hashCode()
      return result
    }

    override fun toString(): String = "createMetrics(getMetric=$enabled)"
  }

  /**
   * The fifth required member of SocialFeatureFlags, with the same equality and hash rules as the
   * other flags.
   */
  data class Settings(
    val enabled: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Settings) return false
      if (this.enabled != other.enabled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + enabled.hashCode()
      return result
    }

    override fun toString(): String = "hashCode(putMetric=$enabled)"
  }

  /**
   * All three values are required, unlike AgeGate, whose values are both optional.
   */
  data class WebViewConfig(
    val backgroundSetupTimeout: Int,
    val openViewSetupTimeout: Int,
    val openViewTimeout: Int,
  ) {
    /**
     * All three are plain Ints, so they are compared by value. Values that are equal but in
     * different properties still make the objects unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.WebViewConfig) return false
      if (this.backgroundSetupTimeout != other.backgroundSetupTimeout) return false
      if (this.openViewSetupTimeout != other.openViewSetupTimeout) return false
      if (this.openViewTimeout != other.openViewTimeout) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Worked example: timeouts 1, 2 and 3 give ((0*31+1)*31+2)*31+3 = 1026. Swapping the first
      // two gives 2*961+1*31+3 = 1956.
      result = result * 31 + backgroundSetupTimeout.hashCode()
      result = result * 31 + openViewSetupTimeout.hashCode()
      result = result * 31 + openViewTimeout.hashCode()
      return result
    }

    override fun toString(): String =
        "StatefulSystemMetricsCollector(diff=$backgroundSetupTimeout, set=$openViewSetupTimeout, CompositeMetrics=$openViewTimeout)"
  }

  /**
   * Has no members. Its presence lets code refer to NgpSdkConfigQuery.Companion, for example to
   * declare extension functions on it.
   */
  companion object
}
