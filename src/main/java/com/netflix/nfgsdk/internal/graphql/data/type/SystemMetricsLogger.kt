/*
 * Holds three e0_2 values, each defaulting to e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * Java getters: getMetric() for putMetric, set() for diff, putMetric() for set.
 */
data class SystemMetricsLogger(
    @get:JvmName("getMetric")
    val putMetric: e0_2<String> = e0_2.a_2,
    @get:JvmName("set")
    val diff: e0_2<Boolean> = e0_2.a_2,
    @get:JvmName("putMetric")
    val set: e0_2<String> = e0_2.a_2
)
