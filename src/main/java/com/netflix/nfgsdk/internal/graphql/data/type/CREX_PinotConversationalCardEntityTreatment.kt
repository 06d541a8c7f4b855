package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class CREX_PinotConversationalCardEntityTreatment {

  companion object getMetric {
    /**
     * Java callers read this through diff().
     */
    @get:JvmName("diff")
    val type: c0_2 = c0_2("CREX_PinotConversationalCardEntityTreatment",
        implements = listOf(Achievement.type))
  }
}
