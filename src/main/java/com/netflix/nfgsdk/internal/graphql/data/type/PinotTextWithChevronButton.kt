package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotTextWithChevronButton {
    companion object set {
        /**
         * Passes the name by keyword, with no other arguments.
         */
        @get:JvmName("getMetric")
        val type: c0_2 = c0_2(name = "PinotTextWithChevronButton")
    }
}
