package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.SocialFeatureFlag
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.SdkConfigQuery
import kotlinx.coroutines.flow.FlowCollector

class SocialFeatureFlagsCollector(private val downstream: FlowCollector<SocialFeatureFlags>) : FlowCollector<SdkConfigQuery.SdkConfig> {
    override suspend fun emit(value: SdkConfigQuery.SdkConfig) {
        // A missing socialConfig or a missing sub-config counts as disabled.
        val populationDeliveryType = value.socialConfig()?.populationDelivery()?.isEnabled() ?: false
        val populationId = value.socialConfig()?.population()?.isEnabled() ?: false
        val isCommentsEnabled = value.socialConfig()?.comments()?.isEnabled() ?: false
        val isReactionsEnabled = value.socialConfig()?.reactions()?.isEnabled() ?: false
        val isNativeUiEnabled = value.socialConfig()?.nativeUi()?.isEnabled() ?: false
        // The arguments are positional, so reordering these lines silently swaps which flag gets
        // which value.
        val flags = SocialFeatureFlags(
            SocialFeatureFlag(populationDeliveryType),
            SocialFeatureFlag(populationId),
            SocialFeatureFlag(isCommentsEnabled),
            SocialFeatureFlag(isReactionsEnabled),
            SocialFeatureFlag(isNativeUiEnabled))
        Log.d(TAG_CONFIG_AGENT, "socialFeatureFlagsChanged: $flags")
        // One flag set is emitted for every config received, even when nothing changed.
        downstream.emit(flags)
    }

    companion object {
        private const val TAG_CONFIG_AGENT = "nf_config_agent"
    }
}
