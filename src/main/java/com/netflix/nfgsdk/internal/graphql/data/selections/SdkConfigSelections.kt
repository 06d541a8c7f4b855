package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AndroidSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.type.AppQoeConfig
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import com.netflix.nfgsdk.internal.graphql.data.type.FeatureEntitlement
import com.netflix.nfgsdk.internal.graphql.data.type.GateLocation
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
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewConfig

/**
 * Compiled selections of the `ngpSdkConfig` field.
 */
object SdkConfigSelections {
    /**
     * All three timeouts are non-null, so a webViewConfig that is present always carries every one
     * of them.
     */
    private val timeoutFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("backgroundSetupTimeout", GraphQLInt.Companion.getType().notNull()).build(),
        CompiledField.Builder("openViewSetupTimeout", GraphQLInt.Companion.getType().notNull()).build(),
        CompiledField.Builder("openViewTimeout", GraphQLInt.Companion.getType().notNull()).build(),
    )

    /**
     * Flags here are nullable, so absent and false are distinct. ssoRevokedAppPackages is a
     * nullable list of nullable strings, so both a null list and null entries can occur.
     */
    private val featureFlagFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("isDeviceIdTokenDisabled", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("isSharedLogoutDisabled", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("isSsoDisabled", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("ssoRevokedAppPackages", GraphQLString.Companion.getType().list()).build(),
        CompiledField.Builder("oauthWebviewPackageSupported", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("webViewConfig", WebViewConfig.Companion.getType()).selections(timeoutFields).build(),
    )

    /**
     * Every sample percentage is a non-null int, so an appQoeConfig that is present always has all
     * six. Their range is not checked here.
     */
    private val samplePercentageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("navigationLevelTrackingSamplePercentage", GraphQLInt.Companion.getType().notNull()).build(),
        CompiledField.Builder("cpuTrackingSamplePercentage", GraphQLInt.Companion.getType().notNull()).build(),
        CompiledField.Builder("batteryTrackingSamplePercentage", GraphQLInt.Companion.getType().notNull()).build(),
        CompiledField.Builder("memoryTrackingSamplePercentage", GraphQLInt.Companion.getType().notNull()).build(),
        CompiledField.Builder("fpsPerfTrackingSamplePercentage", GraphQLInt.Companion.getType().notNull()).build(),
        CompiledField.Builder("networkPerfTrackingSamplePercentage", GraphQLInt.Companion.getType().notNull()).build(),
    )

    private val namespaceEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("namespace", EntitlementNamespace.Companion.getType()).build(),
        CompiledField.Builder("enabled", GraphQLBoolean.Companion.getType()).build(),
    )

    /**
     * The list may be null, but its entries may not. Inside each entry, namespace and enabled may
     * both be null.
     */
    private val entitlementsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("entitlements", FeatureEntitlement.Companion.getType().notNull().list())
            .selections(namespaceEnabledFields)
            .build(),
    )

    /**
     * Each social flag gets its own one-field list. enabled is non-null here, unlike the flags in
     * androidSdkConfig.
     */
    private val blockingEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.Companion.getType().notNull()).build(),
    )

    private val friendsEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.Companion.getType().notNull()).build(),
    )

    private val linkSharingEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.Companion.getType().notNull()).build(),
    )

    private val reportingEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.Companion.getType().notNull()).build(),
    )

    private val settingsEnabledFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("enabled", GraphQLBoolean.Companion.getType().notNull()).build(),
    )

    /**
     * All five flags are non-null, so an ngpSocialFeatureFlags that is present always carries each
     * of them.
     */
    private val privacyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("blocking", SocialFeatureFlag.Companion.getType().notNull())
            .selections(blockingEnabledFields)
            .build(),
        CompiledField.Builder("friends", SocialFeatureFlag.Companion.getType().notNull())
            .selections(friendsEnabledFields)
            .build(),
        CompiledField.Builder("linkSharing", SocialFeatureFlag.Companion.getType().notNull())
            .selections(linkSharingEnabledFields)
            .build(),
        CompiledField.Builder("reporting", SocialFeatureFlag.Companion.getType().notNull())
            .selections(reportingEnabledFields)
            .build(),
        CompiledField.Builder("settings", SocialFeatureFlag.Companion.getType().notNull())
            .selections(settingsEnabledFields)
            .build(),
    )

    /**
     * Both bounds are nullable, so a missing bound arrives as null, not as zero.
     */
    private val ageGateFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("minimumAllowedAgeYears", GraphQLInt.Companion.getType()).build(),
        CompiledField.Builder("maximumAllowedAgeYears", GraphQLInt.Companion.getType()).build(),
    )

    /**
     * gateLocations is a nullable list of non-null values. maximumGateFailures and playerAgeGate
     * may be null.
     */
    private val playerAgeGateFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "gateLocations",
            GateLocation.Companion.getType().notNull().list(),
        )
            .build(),
        CompiledField.Builder("maximumGateFailures", GraphQLInt.Companion.getType()).build(),
        CompiledField.Builder("playerAgeGate", PlayerAgeGate.Companion.getType()).selections(ageGateFields).build(),
    )

    /**
     * Fields with no selections must be scalar or enum types, since GraphQL forbids selecting an
     * object type without subfields. This list is declared after everything it nests because
     * object properties initialise in order.
     */
    private val configFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("androidSdkConfig", AndroidSdkConfig.Companion.getType()).selections(featureFlagFields).build(),
        CompiledField.Builder("appQoeConfig", AppQoeConfig.Companion.getType()).selections(samplePercentageFields).build(),
        CompiledField.Builder("ngpHomeExperience", NGPHomeExperience.Companion.getType()).build(),
        CompiledField.Builder("ngpPostLoginNavigation", NGPPostLoginNavigation.Companion.getType()).build(),
        CompiledField.Builder("isRemoteDebugLoggerEnabled", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("isPlayerAttributionEnabled", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("isLegacyGamerProfileIdSupported", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("isLegacyGamerAccessTokenSupported", GraphQLBoolean.Companion.getType()).build(),
        CompiledField.Builder("ngpFeatureEntitlements", NGPFeatureEntitlements.Companion.getType()).selections(entitlementsFields).build(),
        CompiledField.Builder("ngpSocialExperience", NGPSocialExperience.Companion.getType()).build(),
        CompiledField.Builder("ngpSocialFeatureFlags", NGPSocialFeatureFlags.Companion.getType()).selections(privacyFields).build(),
        CompiledField.Builder("ngpPlayerGateConfig", NGPPlayerGateConfig.Companion.getType())
            .selections(playerAgeGateFields)
            .build(),
        CompiledField.Builder("guestTransferExperience", GuestTransferExperience.Companion.getType()).build(),
    )

    /**
     * ngpSdkConfig is non-null, and it takes its params argument from the variable of the same
     * name.
     */
    private val sdkConfigSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpSdkConfig", NGPSdkConfig.Companion.getType().notNull())
            .arguments(listOf(CompiledArgument("params", CompiledVariable("params"))))
            .selections(configFields)
            .build(),
    )

    @JvmStatic
    fun getRoot(): List<CompiledSelection> = sdkConfigSelections
}
