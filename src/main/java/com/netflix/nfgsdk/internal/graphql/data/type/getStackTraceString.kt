/*
 * Data holder with two e0_2 fields, each defaulting to e0_2.a_2 on its own.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class getStackTraceString(
    @get:JvmName("set") val putMetric: e0_2<*> = e0_2.a_2,
    @get:JvmName("diff") val diff: e0_2<*> = e0_2.a_2
)
