package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatEventStarted {
    companion object set {
        /**
         * Java calls this getter as StatEventStarted.putMetric, not getPutMetric().
         */
        @get:JvmName("putMetric")
        val putMetric = ObjectType(name = "NGPSignupRegistrationMode")
    }
}
