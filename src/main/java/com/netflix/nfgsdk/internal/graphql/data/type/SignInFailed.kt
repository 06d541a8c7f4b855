package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SignInFailed {
  public companion object CompositeMetrics {
    /**
     * Built once; set() returns this instance with one implements entry.
     */
    private val definition: c0_2 = c0_2(
      name = "PinotBasicSearchEntity",
      implements = listOf(
        Achievement.type,
      ),
    )

    public fun set(): c0_2 = definition
  }
}
