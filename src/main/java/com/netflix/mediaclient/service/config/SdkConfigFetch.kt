package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugUtils as DebugConfig
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import com.netflix.nfgsdk.internal.request.ConfigRequest

/**
 * Invoke the SDK Config service GraphQL endpoint to return the current config.  After retrieving
 * the config it is stored and returned through the flow to observers listening for config updates.
 * When overrides are enabled, an override SDK config read from preferences is merged into it.
 *
 * @param source the source of the config request.
 *
 */
internal suspend fun ConfigRepository.fetchSdkConfig(source: ConfigSource) {
    // Failures in any step are reported rather than rethrown, and the steps after the failing one
    // do not run.
    try {
        Log.d(TAG_CONFIG_AGENT, "Starting to fetch SDK Config source: ${source.sourceName()}")
        fetchSource()
        var nfgSdkConfig = ConfigRequest(sdkClient(), requestParameters()).execute()
        if (DebugConfig.isEnabled()) {
            // An override config stored in preferences is merged into the fetched one.
            val preferences = PreferenceUtils.getString(configKey(), PREFERENCE_CONFIG_OVERRIDE, null)
            if (preferences != null) {
                // A malformed override is logged and dropped, and the fetched config is still
                // saved and emitted unmerged.
                try {
                    val override: SdkConfigQuery.NgpSdkConfig = GsonProvider.getGson().fromJson(
                            preferences, SdkConfigQuery.NgpSdkConfig::class.java)
                    nfgSdkConfig = merge(override, nfgSdkConfig)
                } catch (e: Exception) {
                    Log.e(TAG_CONFIG_AGENT, e, "Failed to parse override nfgSdkConfig from preferences")
                }
            }
        }

        // Saving, flushing and clearing the override all happen before the emit, so observers only
        // receive a config that is already stored.
        configStore().storeConfig(nfgSdkConfig)
        PreferenceUtils.flush(configKey())
        setConfig(source)
        clearOverride()
        deliveryFlow().emit(nfgSdkConfig)

    } catch (e: Exception) {
        ConfigStore.logError("Failed to fetch SDK Config", e)
    }
}

private const val TAG_CONFIG_AGENT = "nf_config_agent"
private const val PREFERENCE_CONFIG_OVERRIDE = "override_ngpSdkConfig"
