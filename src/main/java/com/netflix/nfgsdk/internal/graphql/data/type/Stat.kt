package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class Stat {
    /**
     * The companion is named putMetric, so Java reaches this as Stat.metric.
     */
    companion object putMetric {
        val metric = InterfaceType(name = "Video")
    }
}
