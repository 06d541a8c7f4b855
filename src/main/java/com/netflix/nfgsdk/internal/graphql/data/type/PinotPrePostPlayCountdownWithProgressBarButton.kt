package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotPrePostPlayCountdownWithProgressBarButton {
    companion object set {
        /**
         * Java getter is CompositeMetrics(), not getCompositeMetrics(); no modifiedTypes are
         * passed.
         */
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = c0_2(name = "PinotPrePostPlayCountdownWithProgressBarButton")
    }
}
