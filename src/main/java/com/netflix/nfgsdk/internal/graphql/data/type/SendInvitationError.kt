package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SendInvitationError {
  companion object getMetric {
    /**
     * Built once when the companion loads. diff() returns the same instance.
     */
    private val putMetric: c0_2 = c0_2("NGPFriendship_SendInvitationError")

    fun diff(): c0_2 = putMetric
  }
}
