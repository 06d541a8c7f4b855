package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.RenderMode as DeliveryType
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import kotlinx.coroutines.flow.FlowCollector

class SocialDeliveryCollector(private val downstream: FlowCollector<DeliveryType>) :
    FlowCollector<SdkConfigQuery.NgpSdkConfig> {
    override suspend fun emit(value: SdkConfigQuery.NgpSdkConfig) {
        // This is the same rule as SocialEnabledCollector and must stay in step with it.
        val socialEnabled = value.ngpFeatureEntitlements?.entitlements?.any {
            it?.namespace == EntitlementNamespace.SOCIAL && it.enabled == true
        } ?: false
        // If social is not enabled, always report the social delivery as NONE.
        val delivery = if (!socialEnabled) DeliveryType.NONE else {
            // UNKNOWN__ (a value this build does not know) and a missing value both map to NONE. The
            // when covers every constant, so adding a constant stops this compiling until it is mapped.
            when (value.ngpSocialExperience) {
                NGPSocialExperience.NONE -> DeliveryType.NONE
                NGPSocialExperience.NATIVE -> DeliveryType.NATIVE
                NGPSocialExperience.WEBVIEW -> DeliveryType.WEBVIEW
                NGPSocialExperience.UNKNOWN__ -> DeliveryType.NONE
                null -> DeliveryType.NONE
            }
        }
        downstream.emit(delivery)
    }
}
