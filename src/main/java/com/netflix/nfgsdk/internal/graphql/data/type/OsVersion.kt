package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class OsVersion {
  companion object diff {
    /**
     * Holds only a name, with no possible types; built once.
     */
    private val type: c0_2 = c0_2("NGPMessaging_FirebaseClientInfo")

    fun CompositeMetrics(): c0_2 = type
  }
}
