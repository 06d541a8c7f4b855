/*
 * Wraps two e0_2 values, each defaulting to e0_2.a_2, with value-based equality, hashing and
 * printing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class LeaderboardService(
    private val getMetric:	e0_2<*>	= e0_2.a_2,
    private val putMetric:	e0_2<*>	= e0_2.a_2
) {
    /**
     * Accessor names don't follow the fields: diff returns getMetric, and CompositeMetrics returns
     * putMetric.
     */
    fun diff(): e0_2<*>	= getMetric

    fun CompositeMetrics(): e0_2<*>	= putMetric

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardService) return false
        if (getMetric != other.getMetric) return false
        if (putMetric != other.putMetric) return false

        return true
    }

    override fun hashCode(): Int {
        var result = getMetric.hashCode()
        // Combines with the multiplier 31, so swapping the two values generally changes the hash.
        result = 31 * result + putMetric.hashCode()
        return result
    }

    override fun toString(): String = "LeaderboardService(" + "getMetric=$getMetric, " + "putMetric=$putMetric" + ")"
}
