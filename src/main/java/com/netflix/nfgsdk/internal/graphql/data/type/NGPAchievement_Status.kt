/*
 * Builds the NGPAchievement_Status union once from two member types taken from other declarations,
 * and returns it from CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPAchievement_Status {
  companion object putMetric {
    private val type: UnionType = UnionType("NGPAchievement_Status", getPlatform.CompositeMetrics.set(),
        setEventSender.diff.diff())

    fun CompositeMetrics(): UnionType = type
  }
}
