/*
 * Defines the selection tree for the `ngpSdkConfig` query. The query takes a `params` variable and
 * returns a non-null config object split into sections: Android SDK flags with web-view timeouts,
 * QoE sampling values, feature entitlements, social feature flags, player gate settings, and
 * several leaf fields. Each section's list is built from its leaf lists before it, and
 * configFields gathers the sections under the root field that getRoot returns. Which values must
 * be present follows from where notNull is applied. Most top-level flags are nullable, while the
 * timeouts, sampling values and social flags are non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAndroidSdkConfig as AndroidSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.type.AppQoeConfig
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFeature_Entitlement as FeatureEntitlement
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerGateLocationType as GateLocation
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GuestTransferExperience
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFeatureEntitlements
import com.netflix.nfgsdk.internal.graphql.data.type.NGPHomeExperience
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerGateConfig
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialFeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAgeGate
import com.netflix.nfgsdk.internal.graphql.data.type.SocialFeatureFlag
import com.netflix.nfgsdk.internal.graphql.data.type.NGPWebViewConfig as WebViewConfig

/**
 * Compiled selections of the `ngpSdkConfig` field.
 */
object SdkConfigSelections {
    /**
     * The three timeouts are non-null ints, so a `webViewConfig` object, when present, always
     * carries all three. The object itself is nullable.
     */
    private val timeoutFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("backgroundSetupTimeout", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("openViewSetupTimeout", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("openViewTimeout", GraphQLInt.type.notNull()).build(),
    )

    /**
     * These Boolean flags are nullable, so a missing flag reads as null and not as false.
     * `ssoRevokedAppPackages` is a nullable list of nullable strings, because list() is applied
     * with no notNull on either level.
     */
    private val featureFlagFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("isDeviceIdTokenDisabled", GraphQLBoolean.type).build(),
        CompiledField.Builder("isSharedLogoutDisabled", GraphQLBoolean.type).build(),
        CompiledField.Builder("isSsoDisabled", GraphQLBoolean.type).build(),
        CompiledField.Builder("ssoRevokedAppPackages", GraphQLString.type.list()).build(),
        CompiledField.Builder("oauthWebviewPackageSupported", GraphQLBoolean.type).build(),
        CompiledField.Builder("webViewConfig", WebViewConfig.type).selections(timeoutFields).build(),
    )

    /**
     * Six non-null ints, one per tracked metric. Nothing in these selections limits their range,
     * so any bound has to be checked by the code that reads them.
     */
    private val samplePercentageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("navigationLevelTrackingSamplePercentage", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("cpuTrackingSamplePercentage", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("batteryTrackingSamplePercentage", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("memoryTrackingSamplePercentage", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("fpsPerfTrackingSamplePercentage", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("networkPerfTrackingSamplePercentage", GraphQLInt.type.notNull()).build(),
    )

    /**
     * Each entitlement pairs a `namespace` with a nullable `enabled` flag. The namespace type has
     * no notNull here.
     */
    private val namespaceEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("namespace", EntitlementNamespace.metric).build(),
        CompiledField.Builder("enabled", GraphQLBoolean.type).build(),
    )

    /**
     * notNull wraps the element type before list() wraps the whole. `entitlements` may therefore
     * be null as a whole, but each element must be non-null; a response of [null] does not fit
     * this type.
     */
    private val entitlementsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("entitlements", FeatureEntitlement.type.notNull().list())
            .selections(namespaceEnabledFields)
            .build(),
    )

    /**
     * One single-field list per social flag. Each list selects a non-null `enabled` Boolean, and
     * each is passed to exactly one flag in privacyFields.
     */
    private val blockingEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.type.notNull()).build(),
    )

    private val friendsEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.type.notNull()).build(),
    )

    private val linkSharingEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.type.notNull()).build(),
    )

    private val reportingEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.type.notNull()).build(),
    )

    private val settingsEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.type.notNull()).build(),
    )

    /**
     * All five social flags are non-null objects whose `enabled` is also non-null. A present
     * `ngpSocialFeatureFlags` object therefore always yields five Booleans, never null.
     */
    private val privacyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("blocking", SocialFeatureFlag.ngpFeatureFlag().notNull())
            .selections(blockingEnabledFields)
            .build(),
        CompiledField.Builder("friends", SocialFeatureFlag.ngpFeatureFlag().notNull())
            .selections(friendsEnabledFields)
            .build(),
        CompiledField.Builder("linkSharing", SocialFeatureFlag.ngpFeatureFlag().notNull())
            .selections(linkSharingEnabledFields)
            .build(),
        CompiledField.Builder("reporting", SocialFeatureFlag.ngpFeatureFlag().notNull())
            .selections(reportingEnabledFields)
            .build(),
        CompiledField.Builder("settings", SocialFeatureFlag.ngpFeatureFlag().notNull())
            .selections(settingsEnabledFields)
            .build(),
    )

    /**
     * Both age bounds are nullable ints, so either side of the range may be missing and has to be
     * handled as open.
     */
    private val ageGateFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("minimumAllowedAgeYears", GraphQLInt.type).build(),
        CompiledField.Builder("maximumAllowedAgeYears", GraphQLInt.type).build(),
    )

    /**
     * `gateLocations` is a nullable list with non-null elements, built the same way as
     * `entitlements`. `maximumGateFailures` and the nested `playerAgeGate` object are both
     * nullable.
     */
    private val playerAgeGateFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "gateLocations",
            GateLocation.type.notNull().list(),
        )
            .build(),
        CompiledField.Builder("maximumGateFailures", GraphQLInt.type).build(),
        CompiledField.Builder("playerAgeGate", PlayerAgeGate.diff()).selections(ageGateFields).build(),
    )

    /**
     * Fields built without selections are leaves, read as single values: `ngpHomeExperience`,
     * `ngpPostLoginNavigation`, `ngpSocialExperience`, `guestTransferExperience` and the four
     * Boolean flags. The other fields nest the section lists above, and each such section is
     * itself nullable.
     */
    private val configFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("androidSdkConfig", AndroidSdkConfig.type).selections(featureFlagFields).build(),
        CompiledField.Builder("appQoeConfig", AppQoeConfig.type).selections(samplePercentageFields).build(),
        CompiledField.Builder("ngpHomeExperience", NGPHomeExperience.type).build(),
        CompiledField.Builder("ngpPostLoginNavigation", NGPPostLoginNavigation.getMetric).build(),
        CompiledField.Builder("isRemoteDebugLoggerEnabled", GraphQLBoolean.type).build(),
        CompiledField.Builder("isPlayerAttributionEnabled", GraphQLBoolean.type).build(),
        CompiledField.Builder("isLegacyGamerProfileIdSupported", GraphQLBoolean.type).build(),
        CompiledField.Builder("isLegacyGamerAccessTokenSupported", GraphQLBoolean.type).build(),
        CompiledField.Builder("ngpFeatureEntitlements", NGPFeatureEntitlements.metric).selections(entitlementsFields).build(),
        CompiledField.Builder("ngpSocialExperience", NGPSocialExperience.type).build(),
        CompiledField.Builder("ngpSocialFeatureFlags", NGPSocialFeatureFlags.type).selections(privacyFields).build(),
        CompiledField.Builder("ngpPlayerGateConfig", NGPPlayerGateConfig.getMetric)
            .selections(playerAgeGateFields)
            .build(),
        CompiledField.Builder("guestTransferExperience", GuestTransferExperience.metric).build(),
    )

    /**
     * The root field is non-null, and its `params` argument is bound to the operation variable
     * `params`.
     */
    private val sdkConfigSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpSdkConfig", NGPSdkConfig.diff().notNull())
            .arguments(listOf(CompiledArgument("params", CompiledVariable("params"))))
            .selections(configFields)
            .build(),
    )

    @JvmStatic
    fun getRoot(): List<CompiledSelection> = sdkConfigSelections
}
