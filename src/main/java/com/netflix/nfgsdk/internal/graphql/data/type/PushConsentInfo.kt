package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PushConsentInfo {
  companion object {
    /**
     * This name string is the holder's only state, and it is fixed at class load.
     */
    val type: c0_2 = c0_2("PushDeviceInfoOutput")
  }
}
