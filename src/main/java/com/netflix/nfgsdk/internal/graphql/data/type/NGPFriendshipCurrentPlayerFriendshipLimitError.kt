package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPFriendshipCurrentPlayerFriendshipLimitError {
  public companion object putMetric {
    private val currentPlayerFriendshipLimitError: c0_2 =
        c0_2("NGPFriendship_CurrentPlayerFriendshipLimitError")

    /**
     * Java sees this method as diff(), while Kotlin callers still use getMetric().
     */
    @JvmName("diff")
    public fun getMetric(): c0_2 = currentPlayerFriendshipLimitError
  }
}
