/*
 * Holds CompositeMetrics, which Java reads through diff() rather than a get-prefixed getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class StatDbRecord private constructor(
    @get:JvmName("diff")
    val CompositeMetrics: e0_2<*>
) {
    /**
     * The public constructor takes no arguments and fills CompositeMetrics with e0_2.a_2.b.
     */
    constructor() : this(e0_2.a_2.b)
}
