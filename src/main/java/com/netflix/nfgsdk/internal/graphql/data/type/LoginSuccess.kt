package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class LoginSuccess {
  public companion object set {
    /**
     * This is built once with the companion; putMetric() always returns this same instance.
     */
    private val diff: c0_2 = c0_2("LoginSuccess")

    public fun putMetric(): c0_2 = diff
  }
}
