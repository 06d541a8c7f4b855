package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class HandleUnavailable {
    companion object diff {
        @get:JvmName("putMetric")
        val putMetric = c0_2(name = "UPIHandleUnavailable", type = listOf(getScClkTck.getMetric.set))
    }
}
