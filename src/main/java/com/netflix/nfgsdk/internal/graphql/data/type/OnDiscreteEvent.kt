/*
 * Data class of two e0_2 fields; outside code can only build it empty, with both fields set to
 * e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class onDiscreteEvent private constructor(
    @get:JvmName("CompositeMetrics")
    val putMetric: e0_2<Any?>,
    @get:JvmName("diff")
    val set: e0_2<Any?>,
) {
    constructor() : this(e0_2.a_2, e0_2.a_2)
}
