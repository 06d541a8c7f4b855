package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

class skipPast {

  companion object diff {
    /**
     * Java callers read this through putMetric().
     */
    @get:JvmName("putMetric")
    val type: r_2 = r_2("DateTime", "kotlin.Any")
  }
}
