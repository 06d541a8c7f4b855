package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class VideoTextEvidence {
    companion object putMetric {
        /**
         * Also an InterfaceType built from a name alone; getter renamed getMetric().
         */
        @get:JvmName("getMetric")
        val getMetric = InterfaceType(name = "VideoTextEvidence")
    }
}
