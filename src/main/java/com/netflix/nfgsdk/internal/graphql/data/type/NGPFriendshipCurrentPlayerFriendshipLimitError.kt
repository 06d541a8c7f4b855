/*
 * Holds the object type named NGPFriendship_CurrentPlayerFriendshipLimitError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPFriendshipCurrentPlayerFriendshipLimitError {
  public companion object putMetric {
    private val currentPlayerFriendshipLimitError: ObjectType =
        ObjectType("NGPFriendship_CurrentPlayerFriendshipLimitError")

    /**
     * From Java this getter is named diff, so renaming getMetric does not change Java call sites.
     */
    @JvmName("diff")
    public fun getMetric(): ObjectType = currentPlayerFriendshipLimitError
  }
}
