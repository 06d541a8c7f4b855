package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class NGPAchievement_Status {
  companion object putMetric {
    /**
     * Both trailing arguments come from other companions, loaded on first use here.
     */
    private val type: i0_2 = i0_2("NGPAchievement_Status", getPlatform.CompositeMetrics.set(),
        setEventSender.diff.diff())

    fun CompositeMetrics(): i0_2 = type
  }
}
