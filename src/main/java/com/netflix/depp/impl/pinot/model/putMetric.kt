package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

/**
 * What every section tells its entities: its data, its row ([diff]), request id ([getMetric]),
 * view id ([set]) and entity count ([setIsValid]).
 */
interface putMetric {
    fun CompositeMetrics(): PinotSectionFragment

    fun diff(): Int

    fun getMetric(): String?

    fun set(): String

    fun setIsValid(): Int?
}

/** Entities keep their section as the context their tracking info is built from. */
typealias ElementTrackingContext = putMetric
