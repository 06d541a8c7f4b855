/*
 * Holds getMetric, which Java reads through putMetric() instead of getGetMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class StatsService private constructor(
    @get:JvmName("putMetric")
    val getMetric: e0_2<*>
) {
    /**
     * The public constructor takes no arguments and fills getMetric with e0_2.a_2.b.
     */
    constructor() : this(e0_2.a_2.b)
}
