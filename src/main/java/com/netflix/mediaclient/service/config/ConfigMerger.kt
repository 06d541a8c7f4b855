@file:JvmName("ConfigMerger")

package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.SdkConfigQuery

/**
 * Merges two configs field by field.
 * Null values of the first config are taken from the second config.
 */
fun merge(
    remoteConfig: SdkConfigQuery.SdkConfig,
    localConfig: SdkConfigQuery.SdkConfig,
): SdkConfigQuery.SdkConfig {
  // When remote has auth, each of its null auth fields falls back to local. localConfig.auth must
  // then be non-null, or !! throws NullPointerException.
  val mergedAuthConfig = remoteConfig.auth?.let { remoteAuth ->
    val localAuth = localConfig.auth!!
    SdkConfigQuery.AuthConfig(
        oauthEnabled = remoteAuth.oauthEnabled ?: localAuth.oauthEnabled,
        webviewEnabled = remoteAuth.webviewEnabled ?: localAuth.webviewEnabled,
        browserEnabled = remoteAuth.browserEnabled ?: localAuth.browserEnabled,
        oauthWebviewPackages = remoteAuth.oauthWebviewPackages ?: localAuth.oauthWebviewPackages,
        oauthWebviewPackageSupported = remoteAuth.oauthWebviewPackageSupported ?: localAuth.oauthWebviewPackageSupported,
        statefulSystemMetricsCollector = remoteAuth.statefulSystemMetricsCollector ?: localAuth.statefulSystemMetricsCollector
    )
  } ?: run {
    // With no remote auth, local auth is used whole and may itself be null.
    localConfig.auth
  }
  // Every other field is remote-first and taken whole, not merged inside. E.g. remote sampling
  // null and local sampling set gives local sampling. If both are null, the result is null.
  return SdkConfigQuery.SdkConfig(
      /* auth = */ mergedAuthConfig,
      /* sampling = */ remoteConfig.sampling ?: localConfig.sampling,
      /* landingPage = */ remoteConfig.landingPage ?: localConfig.landingPage,
      /* apiEnd = */ remoteConfig.apiEnd ?: localConfig.apiEnd,
      /* loggingEnabled = */ remoteConfig.loggingEnabled ?: localConfig.loggingEnabled,
      /* tracingEnabled = */ remoteConfig.tracingEnabled ?: localConfig.tracingEnabled,
      /* metricsEnabled = */ remoteConfig.metricsEnabled ?: localConfig.metricsEnabled,
      /* errorReportingEnabled = */ remoteConfig.errorReportingEnabled ?: localConfig.errorReportingEnabled,
      /* featureFlags = */ remoteConfig.featureFlags ?: localConfig.featureFlags,
      /* achievementDelayedDelivery = */
      remoteConfig.achievementDelayedDelivery ?: localConfig.achievementDelayedDelivery,
      /* compositeMetricsCollector = */ remoteConfig.compositeMetricsCollector ?: localConfig.compositeMetricsCollector,
      /* gateSettings = */ remoteConfig.gateSettings ?: localConfig.gateSettings,
      /* networkCallEvent = */ remoteConfig.networkCallEvent ?: localConfig.networkCallEvent,
  )
}
