package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CloudSaveWriteRequest {
  companion object putMetric {
    /**
     * Java reads this value as CloudSaveWriteRequest.statValueSuccess.
     */
    @get:JvmName("CompositeMetrics")
    val statValueSuccess = ObjectType("NGPStat_StatValueSuccess")
  }
}
