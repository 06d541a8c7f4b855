/*
 * Wraps a single e0_2 value; only the no-argument constructor is public, and it fills that value
 * with e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class getCurrentNavigationLevel private constructor(

        @get:JvmName("CompositeMetrics")
        val field: e0_2<String>

) {
    constructor() : this(e0_2.a_2)

    override fun toString(): String = "getCurrentNavigationLevel(getMetric=$field)"
}
