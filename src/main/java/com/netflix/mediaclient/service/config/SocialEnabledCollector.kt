package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import kotlinx.coroutines.flow.FlowCollector

class SocialEnabledCollector(private val downstream: FlowCollector<Boolean>): FlowCollector<SdkConfigQuery.NgpSdkConfig> {
    override suspend fun emit(value: SdkConfigQuery.NgpSdkConfig) {
        // Social is on only if some app-start entry is SOCIAL with enabled exactly true. A null
        // enabled, no entries or no ngpFeatureEntitlements all yield false.
        val socialEnabled = value.ngpFeatureEntitlements?.entitlements?.any {
            it?.namespace == EntitlementNamespace.SOCIAL && it.enabled == true
        } ?: false
        Log.d(TAG_CONFIG_AGENT, "socialFeatureEnabled: $socialEnabled")
        downstream.emit(socialEnabled)
    }

    companion object {
        private const val TAG_CONFIG_AGENT = "nf_config_agent"
    }
}
