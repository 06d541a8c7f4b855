package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * The type object is built once, when this object is first used. Every call returns that same
 * instance.
 */
object FetchDirection {
    private val ssoTokenNotRenewed: c0_2 = c0_2("SSOTokenNotRenewed")

    fun ssoTokenNotRenewed(): c0_2 = ssoTokenNotRenewed

    object Metrics {
        fun ssoTokenNotRenewed(): c0_2 = FetchDirection.ssoTokenNotRenewed()
    }
}
