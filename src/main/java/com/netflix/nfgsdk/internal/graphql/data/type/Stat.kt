package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class Stat {
    /**
     * The companion is named putMetric, so Java reaches this as Stat.metric.
     */
    companion object putMetric {
        val metric = x_2(name = "Video")
    }
}
