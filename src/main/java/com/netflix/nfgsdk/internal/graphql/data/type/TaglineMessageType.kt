package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class TaglineMessageType {
    companion object getMetric {
        /**
         * Depends on VideoTextEvidence.getMetric, which is set up before this value.
         */
        @get:JvmName("set")
        val type: c0_2 = c0_2(
                name = "TaglineMessage",
                possibleTypes = listOf(VideoTextEvidence.getMetric)
        )

    }
}
