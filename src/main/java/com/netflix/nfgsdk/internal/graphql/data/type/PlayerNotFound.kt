/*
 * Holds the Apollo ObjectType for NGPPlayerNotFoundError, built when the object first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PlayerNotFound {
    private val ngpPlayerNotFoundError: ObjectType =
        ObjectType("NGPPlayerNotFoundError",
            implements = listOf(
              getScClkTck.getMetric.set()))

    fun ngpPlayerNotFoundError(): ObjectType = ngpPlayerNotFoundError

    /**
     * Metrics only forwards to the outer getter, so both calls return the same instance.
     */
    object Metrics {
        fun ngpPlayerNotFoundError(): ObjectType = PlayerNotFound.ngpPlayerNotFoundError()
    }
}
