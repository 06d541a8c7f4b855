package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

object PlayerNotFound {
    /**
     * The implements list comes from getScClkTck at first load, so that object initialises before
     * this one.
     */
    private val ngpPlayerNotFoundError: c0_2 =
        c0_2("NGPPlayerNotFoundError",
            implements = listOf(
              getScClkTck.getMetric.set()))

    fun ngpPlayerNotFoundError(): c0_2 = ngpPlayerNotFoundError

    object Metrics {
        fun ngpPlayerNotFoundError(): c0_2 = PlayerNotFound.ngpPlayerNotFoundError()
    }
}
