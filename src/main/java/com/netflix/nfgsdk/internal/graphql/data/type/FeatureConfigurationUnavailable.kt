package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class FeatureConfigurationUnavailable {
    companion object CompositeMetrics {
        /**
         * Declared with only a name; Java reaches the getter as diff.
         */
        @get:JvmName("diff")
        val type: c0_2 = c0_2("FeatureConfigurationUnavailable")
    }
}
