package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class LoggingSchema {
  public companion object getMetric {
    /**
     * Built once; RejectInvitationResult reads it while initialising, which loads this companion first.
     */
    private val type: c0_2 = c0_2(
      "NGPFriendship_RejectInvitationSuccess",
      )

    public fun putMetric(): c0_2 = type
  }
}
