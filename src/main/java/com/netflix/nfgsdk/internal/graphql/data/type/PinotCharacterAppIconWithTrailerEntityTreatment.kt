package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotCharacterAppIconWithTrailerEntityTreatment {

  companion object getMetric {
    /**
     * The implements list is evaluated once, on first access to this companion.
     */
    @get:JvmName("getMetric")
    val type: c0_2 = c0_2("PinotCharacterAppIconWithTrailerEntityTreatment",
        implements = listOf(Achievement.type))
  }
}
