package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class AccountType {
  public companion object diff {
    /**
     * Built once when the companion loads, and every call returns this same instance.
     */
    private val accountType: c0_2 =
        c0_2("Account", implements = listOf(GuestModeSetupEnd.diff.metric))

    public fun getMetric(): c0_2 = accountType
  }
}
