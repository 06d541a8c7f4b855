package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPFeatureEntitlements {
    companion object {
        /**
         * Holds no instance state; only this companion value is shared.
         */
        val metric = c0_2(
          name = "NGPFeature_Entitlements"
        )
    }
}
