package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TaglineMessageType {
    companion object getMetric {
        /**
         * Depends on VideoTextEvidence.getMetric, which is set up before this value.
         */
        @get:JvmName("set")
        val type: ObjectType = ObjectType(
                name = "TaglineMessage",
                possibleTypes = listOf(VideoTextEvidence.getMetric)
        )

    }
}
