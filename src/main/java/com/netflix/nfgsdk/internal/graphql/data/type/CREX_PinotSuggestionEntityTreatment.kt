package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class CREX_PinotSuggestionEntityTreatment {

  companion object putMetric {
    /**
     * Java callers read this through set().
     */
    @get:JvmName("set")
    val type: c0_2 = c0_2("CREX_PinotSuggestionEntityTreatment")
  }
}
