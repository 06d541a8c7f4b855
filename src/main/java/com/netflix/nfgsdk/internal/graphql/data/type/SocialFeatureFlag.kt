/*
 * Holds the interface NGP_FeatureFlag; the nested Metrics object forwards to the same instance, so
 * both paths return one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

object SocialFeatureFlag {
    private val ngpFeatureFlag: InterfaceType = InterfaceType("NGP_FeatureFlag")

    fun ngpFeatureFlag(): InterfaceType = ngpFeatureFlag

    object Metrics {
        fun ngpFeatureFlag(): InterfaceType = SocialFeatureFlag.ngpFeatureFlag()
    }
}
