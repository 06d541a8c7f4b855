/*
 * Turns a config flow into a SocialFeatureFlags flow: each collect call collects the source again
 * with a fresh SocialFeatureFlagsCollector, so collectors share no state.
 */
package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SocialFeatureFlagsFlow(private val flow: Flow<SdkConfigQuery.NgpSdkConfig>) :
    Flow<SocialFeatureFlags> {
    override suspend fun collect(collector: FlowCollector<SocialFeatureFlags>) {
        flow.collect(SocialFeatureFlagsCollector(collector))
    }
}
