@file:JvmName("ConfigMerger")

package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery

/**
 * Merges two configs field by field.
 * Null values of the first config are taken from the second config.
 */
fun merge(
    remoteConfig: SdkConfigQuery.NgpSdkConfig,
    localConfig: SdkConfigQuery.NgpSdkConfig,
): SdkConfigQuery.NgpSdkConfig {
  // When remote has androidSdkConfig, each of its null fields falls back to local. localConfig.androidSdkConfig must
  // then be non-null, or !! throws NullPointerException.
  val mergedAuthConfig = remoteConfig.androidSdkConfig?.let { remoteAuth ->
    val localAuth = localConfig.androidSdkConfig!!
    SdkConfigQuery.AndroidSdkConfig(
        isDeviceIdTokenDisabled = remoteAuth.isDeviceIdTokenDisabled ?: localAuth.isDeviceIdTokenDisabled,
        isSharedLogoutDisabled = remoteAuth.isSharedLogoutDisabled ?: localAuth.isSharedLogoutDisabled,
        isSsoDisabled = remoteAuth.isSsoDisabled ?: localAuth.isSsoDisabled,
        ssoRevokedAppPackages = remoteAuth.ssoRevokedAppPackages ?: localAuth.ssoRevokedAppPackages,
        oauthWebviewPackageSupported = remoteAuth.oauthWebviewPackageSupported ?: localAuth.oauthWebviewPackageSupported,
        webViewConfig = remoteAuth.webViewConfig ?: localAuth.webViewConfig
    )
  } ?: run {
    // With no remote androidSdkConfig, the local one is used whole and may itself be null.
    localConfig.androidSdkConfig
  }
  // Every other field is remote-first and taken whole, not merged inside. E.g. remote appQoeConfig
  // null and local appQoeConfig set gives local appQoeConfig. If both are null, the result is null.
  return SdkConfigQuery.NgpSdkConfig(
      /* androidSdkConfig = */ mergedAuthConfig,
      /* appQoeConfig = */ remoteConfig.appQoeConfig ?: localConfig.appQoeConfig,
      /* ngpHomeExperience = */ remoteConfig.ngpHomeExperience ?: localConfig.ngpHomeExperience,
      /* ngpPostLoginNavigation = */ remoteConfig.ngpPostLoginNavigation ?: localConfig.ngpPostLoginNavigation,
      /* isRemoteDebugLoggerEnabled = */ remoteConfig.isRemoteDebugLoggerEnabled ?: localConfig.isRemoteDebugLoggerEnabled,
      /* isPlayerAttributionEnabled = */ remoteConfig.isPlayerAttributionEnabled ?: localConfig.isPlayerAttributionEnabled,
      /* isLegacyGamerProfileIdSupported = */ remoteConfig.isLegacyGamerProfileIdSupported ?: localConfig.isLegacyGamerProfileIdSupported,
      /* isLegacyGamerAccessTokenSupported = */ remoteConfig.isLegacyGamerAccessTokenSupported ?: localConfig.isLegacyGamerAccessTokenSupported,
      /* ngpFeatureEntitlements = */ remoteConfig.ngpFeatureEntitlements ?: localConfig.ngpFeatureEntitlements,
      /* ngpSocialExperience = */
      remoteConfig.ngpSocialExperience ?: localConfig.ngpSocialExperience,
      /* ngpSocialFeatureFlags = */ remoteConfig.ngpSocialFeatureFlags ?: localConfig.ngpSocialFeatureFlags,
      /* ngpPlayerGateConfig = */ remoteConfig.ngpPlayerGateConfig ?: localConfig.ngpPlayerGateConfig,
      /* guestTransferExperience = */ remoteConfig.guestTransferExperience ?: localConfig.guestTransferExperience,
  )
}
