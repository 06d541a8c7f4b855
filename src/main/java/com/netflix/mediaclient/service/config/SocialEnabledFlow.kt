/*
 * Turns a config flow into a Boolean flow: collecting it collects the source through a
 * SocialEnabledCollector, which emits one value per config.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SocialEnabledFlow(private val flow: Flow<SdkConfigQuery.NgpSdkConfig>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SocialEnabledCollector(collector))
    }
}
