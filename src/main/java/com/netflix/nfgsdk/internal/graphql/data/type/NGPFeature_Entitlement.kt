package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPFeature_Entitlement {
    companion object diff {
        /**
         * No implements list is passed, so this type declares no interfaces here.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 = c0_2("NGPFeature_Entitlement")
    }
}
