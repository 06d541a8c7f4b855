package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPFriendshipDuplicateInvitationError {
  public companion object getMetric {
    /**
     * No implements list is passed, and diff returns this single shared instance.
     */
    private val type: c0_2 = c0_2("NGPFriendship_DuplicateInvitationError")

    public fun diff(): c0_2 = type
  }
}
