package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * Java sees swapped getters: putMetric through diff(), diff through putMetric().
 */
data class SummarizeCloudSaveDB(
    @get:JvmName("diff")
    val putMetric: String,
    @get:JvmName("putMetric")
    val diff: e0_2<Boolean>
)
