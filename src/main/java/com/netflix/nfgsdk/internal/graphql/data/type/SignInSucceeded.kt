package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SignInSucceeded {
  public companion object CompositeMetrics {
    /**
     * Created once at initialization; set() returns this stored instance every time.
     */
    private val definition: c0_2 = c0_2(
      name = "PinotBoxShotWithRankEntityTreatment",
      implements = listOf(
        Achievement.type,
      ),
    )

    public fun set(): c0_2 = definition
  }
}
