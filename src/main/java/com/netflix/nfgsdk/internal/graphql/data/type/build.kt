package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class build {
  companion object putMetric {
    private val acquisitionActionConfiguration: c0_2 =
        c0_2("AcquisitionActionConfiguration")

    val metric: c0_2
      /**
       * Java callers read this property through putMetric(), not getMetric().
       */
      @JvmName("putMetric")
      get() = acquisitionActionConfiguration
  }
}
