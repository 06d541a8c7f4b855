package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SetHandleSuccess {
    companion object set {
        /**
         * Java calls this getter as SetHandleSuccess.metric, while Kotlin code uses metric.
         */
        @get:JvmName("set")
        val metric = c0_2(name = "UPISetHandleSuccess")
    }
}
