package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SeveredForVppa {
  public companion object diff {
    private val definition: c0_2 = c0_2(name = "NGPMessaging_NotificationsConfiguration")

    /**
     * Every call returns the same stored instance.
     */
    public fun diff(): c0_2 = definition
  }
}
