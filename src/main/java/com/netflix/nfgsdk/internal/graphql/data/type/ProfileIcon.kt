package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ProfileIcon {
  companion object getMetric {
    /**
     * Built once when the companion loads; set() returns the same instance.
     */
    private val type: c0_2 = c0_2("ProfileIcon", implements =
        listOf(GuestModeSetupEnd.metric))

    fun set(): c0_2 = type
  }
}
