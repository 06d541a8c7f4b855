/*
 * Turns a flow of SDK configs into a flow of delivery types: each collect wraps the caller's
 * collector in a SocialDeliveryCollector, which maps every config.
 */
package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.RenderMode as DeliveryType
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SocialDeliveryFlow(private val flow: Flow<SdkConfigQuery.NgpSdkConfig>) :
    Flow<DeliveryType> {
    override suspend fun collect(collector: FlowCollector<DeliveryType>) {
        flow.collect(SocialDeliveryCollector(collector))
    }
}
