package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ContentAdvisoryReason {

  companion object diff {
    /**
     * Java callers read this through putMetric().
     */
    @get:JvmName("putMetric")
    val type: c0_2 = c0_2("ContentAdvisoryReason")
  }
}
