/*
 * Wraps diff, defaulting to e0_2.a_2.b; Java reads it through putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class SourceCodeReference(
    @get:JvmName("putMetric")
    val diff: e0_2<*> = e0_2.a_2.b
)
