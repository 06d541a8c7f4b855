package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NotificationsFirebaseConfig {
  public companion object diff {
    /**
     * One shared instance, created when the companion first initializes.
     */
    private val definition: c0_2 = c0_2(name = "NGPMessaging_FirebaseConfig")

    public fun set(): c0_2 = definition
  }
}
