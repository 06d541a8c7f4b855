/*
 * Keeps one SDK config in memory, loaded lazily from a JSON string stored under the preference key
 * "ngpSdkConfig". The string is parsed with Gson and merged over DEFAULT_CONFIG, so null fields
 * take default values. storeConfig only writes preferences; the in-memory copy changes only when
 * getConfig first loads it or a refresh method copies selected fields from a fresh load. Both
 * refresh methods read config before assigning it, so getConfig must run first or lateinit throws
 * UninitializedPropertyAccessException.
 */
package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import com.netflix.nfgsdk.internal.graphql.data.type.NGPHomeExperience as LandingPageType
import com.netflix.nfgsdk.internal.graphql.data.type.GuestTransferExperience

class ConfigStore(
    @JvmField var context: Context,
) {
  /**
   * Set by the first getConfig call and later replaced, field by field, by the refresh methods.
   */
  private lateinit var config: SdkConfigQuery.NgpSdkConfig

  /**
   * Never returns null: the result is either the stored config merged over defaults or
   * DEFAULT_CONFIG itself. DEFAULT_CONFIG has a non-null androidSdkConfig, so the !! inside merge
   * cannot throw here.
   */
  private fun loadConfig(): SdkConfigQuery.NgpSdkConfig {
    val configString =
        PreferenceUtils.getString(
            context,
            "ngpSdkConfig",
            null,
        )

    // A missing or empty stored string skips parsing and yields DEFAULT_CONFIG.
    if (!configString.isNullOrEmpty()) {
      Log.d("nf_config_runtime", "loadConfigsFromPref configString $configString")
      try {
        val config: SdkConfigQuery.NgpSdkConfig =
            GsonProvider.getGson().fromJson(configString, SdkConfigQuery.NgpSdkConfig::class.java)
        // A field that parses as null takes its default; for example, a null ngpHomeExperience
        // becomes OFFLINE_MENU.
        return merge(config, DEFAULT_CONFIG)
      } catch (e: Exception) {
        // Any parse or merge exception is reported and swallowed, and the method falls through to
        // DEFAULT_CONFIG.
        logError("loadConfigsFromPref failed $configString", e)
      }
    }

    return DEFAULT_CONFIG
  }

  /**
   * Replaces only the home, post-login navigation, entitlement, social experience and social flag
   * fields. androidSdkConfig, appQoeConfig and the other flags keep their current in-memory
   * values.
   */
  fun refreshConfig() {
    val seed = loadConfig()
    config =
        config.copy(
            ngpHomeExperience = seed.ngpHomeExperience,
            ngpPostLoginNavigation = seed.ngpPostLoginNavigation,
            ngpFeatureEntitlements = seed.ngpFeatureEntitlements,
            ngpSocialExperience = seed.ngpSocialExperience,
            ngpSocialFeatureFlags = seed.ngpSocialFeatureFlags,
        )
  }

  fun refreshConfigOnPostInit() {
    // If the current androidSdkConfig is null, copyAuthConfig stays null and the loaded auth
    // config is ignored.
    val seed = loadConfig()
    // keeps the current auth config and only takes oauthWebviewPackageSupported from the loaded one
    val copyAuthConfig =
        config.androidSdkConfig?.let { currentConfig ->
          currentConfig.copy(
              oauthWebviewPackageSupported = seed.androidSdkConfig?.oauthWebviewPackageSupported,
          )
        }
    Log.d(
        "nf_config_runtime",
        "refreshConfigOnPostInitFetchConfig oauthWebviewPackageSupported ${copyAuthConfig?.oauthWebviewPackageSupported}",
    )
    // Unlike refreshConfig, this step also replaces isPlayerAttributionEnabled,
    // ngpPlayerGateConfig and guestTransferExperience. appQoeConfig, isRemoteDebugLoggerEnabled
    // and both legacy gamer flags keep their current values.
    config =
        config.copy(
            androidSdkConfig = copyAuthConfig,
            ngpHomeExperience = seed.ngpHomeExperience,
            ngpPostLoginNavigation = seed.ngpPostLoginNavigation,
            isPlayerAttributionEnabled = seed.isPlayerAttributionEnabled,
            ngpFeatureEntitlements = seed.ngpFeatureEntitlements,
            ngpSocialExperience = seed.ngpSocialExperience,
            ngpSocialFeatureFlags = seed.ngpSocialFeatureFlags,
            ngpPlayerGateConfig = seed.ngpPlayerGateConfig,
            guestTransferExperience = seed.guestTransferExperience,
        )
  }

  /**
   * Loads the config only once. Later calls return the cached value even after storeConfig has
   * written newer JSON, until a refresh method copies fields from that JSON.
   */
  fun getConfig(): SdkConfigQuery.NgpSdkConfig {
    if (::config.isInitialized) {
      return config
    }

    config = loadConfig()

    return config
  }

  /**
   * Stores the config unmerged; defaults are applied only when it is read back by loadConfig.
   * Serialization errors are reported and not rethrown.
   */
  fun storeConfig(config: SdkConfigQuery.NgpSdkConfig?) {
    if (config == null) return

    try {
      val configString = GsonProvider.getGson().toJson(config)
      Log.d("nf_config_runtime", "storeConfigsToPref configString $configString")
      PreferenceUtils.putString(context, "ngpSdkConfig", configString)
    } catch (e: Exception) {
      logError("storeConfigsToPref toJson failed $config", e)
    }
  }

  companion object {
    /**
     * Every field is non-null except oauthWebviewPackageSupported and ngpPlayerGateConfig, so
     * after a merge only those can still be null.
     */
    @JvmField
    val DEFAULT_CONFIG =
        SdkConfigQuery.NgpSdkConfig(
            androidSdkConfig =
                SdkConfigQuery.AndroidSdkConfig(
                    isDeviceIdTokenDisabled = false,
                    isSharedLogoutDisabled = false,
                    isSsoDisabled = false,
                    ssoRevokedAppPackages = emptyList(),
                    oauthWebviewPackageSupported = null,
                    webViewConfig = SdkConfigQuery.WebViewConfig(60, 10, 10),
                ),
            appQoeConfig = SdkConfigQuery.AppQoeConfig(100, 0, 0, 0, 0, 0),
            ngpHomeExperience = LandingPageType.OFFLINE_MENU,
            ngpPostLoginNavigation = NGPPostLoginNavigation.NONE,
            isRemoteDebugLoggerEnabled = false,
            isPlayerAttributionEnabled = false,
            isLegacyGamerProfileIdSupported = true,
            isLegacyGamerAccessTokenSupported = true,
            ngpFeatureEntitlements = SdkConfigQuery.FeatureEntitlements(
                listOf(
                    SdkConfigQuery.Entitlement(EntitlementNamespace.SOCIAL, false),
                    SdkConfigQuery.Entitlement(EntitlementNamespace.OAUTH_LOGIN, false),
                )
            ),
            ngpSocialExperience = NGPSocialExperience.NONE,
            ngpSocialFeatureFlags = SdkConfigQuery.SocialFeatureFlags(
                SdkConfigQuery.Blocking(false),
                SdkConfigQuery.Friends(false),
                SdkConfigQuery.LinkSharing(false),
                SdkConfigQuery.Reporting(false),
                SdkConfigQuery.Settings(false),
            ),
            ngpPlayerGateConfig = null,
            guestTransferExperience = GuestTransferExperience.UNKNOWN__,
        )

    /**
     * Shared by the load and store failure paths. It writes a local error log and sends an
     * ErrorOccurred event carrying the CONFIG_EXCEPTION status code, the stack trace and the
     * message.
     */
    fun logError(
        message: String,
        e: Exception,
    ) {
      Log.e("nf_config_runtime", message, e)

      Logger.logEvent(
          ErrorOccurred(
              null,
              null,
              ErrorType.config,
              ErrorDetails(
                  "CONFIG_EXCEPTION",
                  StatusCode.CONFIG_EXCEPTION.value.toString(),
                  false,
                  Log.getStackTraceString(e),
                  arrayOf(message),
              ),
              NetflixPlatformProvider.gamePlaySessionId,
              null,
          ),
      )
    }
  }
}
