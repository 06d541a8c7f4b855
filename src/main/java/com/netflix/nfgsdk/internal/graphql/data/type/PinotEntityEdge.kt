package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEntityEdge {
    companion object diff {
        /**
         * Built without modifiedTypes, so only the name string is passed here.
         */
        @get:JvmName("diff")
        val diff = c0_2(name = "PinotEntityEdge")
    }
}
