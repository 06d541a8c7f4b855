/*
 * Immutable holder of one e0_2 value; the public no-argument constructor sets it to e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class onAddContext private constructor(
    @get:JvmName("getMetric")
    val diff: e0_2<Any?>,
) {
    constructor() : this(e0_2.a_2)
}
