/*
 * Holds the Apollo InterfaceType for NrtsBillboardHiddenItemEntity; Kotlin reads it as putMetric,
 * and Java calls set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class LegacyNetflixAccessTokenGetEnd {
    companion object CompositeMetrics {
        @get:JvmName("set")
        val putMetric: InterfaceType = InterfaceType("NrtsBillboardHiddenItemEntity")
    }
}
