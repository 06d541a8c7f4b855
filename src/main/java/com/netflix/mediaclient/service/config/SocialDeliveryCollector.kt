package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.DeliveryType
import com.netflix.nfgsdk.internal.graphql.data.SdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDelayedDelivery
import com.netflix.nfgsdk.internal.graphql.data.type.AppStartType
import kotlinx.coroutines.flow.FlowCollector

class SocialDeliveryCollector(private val downstream: FlowCollector<DeliveryType>) :
    FlowCollector<SdkConfigQuery.SdkConfig> {
    override suspend fun emit(value: SdkConfigQuery.SdkConfig) {
        // This is the same rule as SocialEnabledCollector and must stay in step with it.
        val socialEnabled = value.appStartConfig()?.entries()?.any {
            it.type() == AppStartType.SOCIAL && it.enabled() == true
        } ?: false
        // If social is not enabled, always report the social delivery as NONE.
        val delivery = if (!socialEnabled) DeliveryType.NONE else {
            // FUTURE and a missing value both map to NONE. The when covers every constant, so
            // adding a constant stops this compiling until it is mapped.
            when (value.socialDelivery()) {
                AchievementDelayedDelivery.NONE -> DeliveryType.NONE
                AchievementDelayedDelivery.NATIVE -> DeliveryType.NATIVE
                AchievementDelayedDelivery.WEBVIEW -> DeliveryType.WEBVIEW
                AchievementDelayedDelivery.FUTURE -> DeliveryType.NONE
                null -> DeliveryType.NONE
            }
        }
        downstream.emit(delivery)
    }
}
