package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

object SocialFeatureFlag {
    private val ngpFeatureFlag: x_2 = x_2("NGP_FeatureFlag")

    /**
     * It returns the single instance created on first access. No new object is made per call.
     */
    fun ngpFeatureFlag(): x_2 = ngpFeatureFlag

    object Metrics {
        fun ngpFeatureFlag(): x_2 = SocialFeatureFlag.ngpFeatureFlag()
    }
}
