package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPAchievement {

  companion object set {
    /**
     * Java callers read this through CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    val type: c0_2 = c0_2("NGPAchievement")
  }
}
