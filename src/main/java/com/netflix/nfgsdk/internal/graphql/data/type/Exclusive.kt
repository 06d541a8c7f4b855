package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class Exclusive {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * Name only. The other c0_2 arguments take their defaults.
     */
    private val outerType: c0_2 = c0_2("NGPFriendship_Recommendation")
  }
}
