/*
 * Holds an optional SubGame whose link URI and subtitle are both nullable, so null must be handled
 * at either level.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class SubGameInfo(
    val subGame: SubGame?
) : w_2 {
    data class SubGame(
        val universalLinkUri: String?,
        val displaySubtitle: String?
    ) {
        override fun toString(): String = "CompositeMetrics(putMetric=$universalLinkUri, diff=$displaySubtitle)"
    }
}
