package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPSdkConfig {
  companion object getMetric {
    /**
     * Only a type name is passed; no fields are declared here.
     */
    private val metric: c0_2 = c0_2(type = "NGPSdkConfig")

    fun diff(): c0_2 = metric
  }
}
