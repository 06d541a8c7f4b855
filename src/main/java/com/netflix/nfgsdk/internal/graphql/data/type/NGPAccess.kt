package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPAccess {
  public companion object getMetric {
    /**
     * Built once, with its single supertype read from the GuestModeSetupEnd companion.
     */
    private val access: c0_2 = c0_2("NGPAccess", implements = listOf(GuestModeSetupEnd.diff.metric))

    @JvmName("putMetric")
    public fun getMetric(): c0_2 = access
  }
}
