package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotMessagingTitleRowEntityTreatment {
  public companion object putMetric {
    /**
     * This reads Achievement.type, so that companion initializes first.
     */
    private val pinotMessagingTitleRowEntityTreatment: c0_2 =
        c0_2("PinotMessagingTitleRowEntityTreatment", implements = listOf(Achievement.type))

    /**
     * Java callers see this method as set().
     */
    @JvmName("set")
    public fun getMetric(): c0_2 = pinotMessagingTitleRowEntityTreatment
  }
}
