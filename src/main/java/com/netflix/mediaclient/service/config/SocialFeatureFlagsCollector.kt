/*
 * Maps each emitted SDK config to one SocialFeatureFlags value and passes it downstream, one flags
 * object per config, in arrival order.
 */
package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.FeatureFlag as SocialFeatureFlag
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import kotlinx.coroutines.flow.FlowCollector

class SocialFeatureFlagsCollector(private val downstream: FlowCollector<SocialFeatureFlags>) : FlowCollector<SdkConfigQuery.NgpSdkConfig> {
    override suspend fun emit(value: SdkConfigQuery.NgpSdkConfig) {
        // Any missing level, whether no ngpSocialFeatureFlags, no sub-flag or a null enabled,
        // yields false, so a config without social flags emits five disabled flags.
        val populationDeliveryType = value.ngpSocialFeatureFlags?.blocking?.enabled ?: false
        val populationId = value.ngpSocialFeatureFlags?.friends?.enabled ?: false
        val isCommentsEnabled = value.ngpSocialFeatureFlags?.linkSharing?.enabled ?: false
        val isReactionsEnabled = value.ngpSocialFeatureFlags?.reporting?.enabled ?: false
        val isNativeUiEnabled = value.ngpSocialFeatureFlags?.settings?.enabled ?: false
        // The arguments are positional, so their order here (blocking, friends, linkSharing,
        // reporting, settings) decides which SocialFeatureFlags slot each value fills.
        val flags = SocialFeatureFlags(
            SocialFeatureFlag(populationDeliveryType),
            SocialFeatureFlag(populationId),
            SocialFeatureFlag(isCommentsEnabled),
            SocialFeatureFlag(isReactionsEnabled),
            SocialFeatureFlag(isNativeUiEnabled))
        Log.d(TAG_CONFIG_AGENT, "socialFeatureFlagsChanged: $flags")
        downstream.emit(flags)
    }

    companion object {
        private const val TAG_CONFIG_AGENT = "nf_config_agent"
    }
}
