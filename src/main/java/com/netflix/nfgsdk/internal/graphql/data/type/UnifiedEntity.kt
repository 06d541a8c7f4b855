package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class UnifiedEntity {
    /**
     * The companion is named set, so Java reaches this as StatsApi.metric.
     */
    companion object set {
        val metric = InterfaceType(name = "UnifiedEntity")
    }
}
