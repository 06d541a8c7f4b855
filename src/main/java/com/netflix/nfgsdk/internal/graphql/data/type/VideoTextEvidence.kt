package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class VideoTextEvidence {
    companion object putMetric {
        /**
         * Also an x_2 built from a name alone; getter renamed getMetric().
         */
        @get:JvmName("getMetric")
        val getMetric = x_2(name = "VideoTextEvidence")
    }
}
