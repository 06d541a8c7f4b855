package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SetHandleSuccess {
    companion object set {
        /**
         * Java calls this getter as SetHandleSuccess.metric, while Kotlin code uses metric.
         */
        @get:JvmName("set")
        val metric = ObjectType(name = "UPISetHandleSuccess")
    }
}
