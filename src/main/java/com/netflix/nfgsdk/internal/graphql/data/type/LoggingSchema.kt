package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class LoggingSchema {
  public companion object getMetric {
    /**
     * Built once; RejectInvitationResult reads it while initialising, which loads this companion first.
     */
    private val type: ObjectType = ObjectType(
      "NGPFriendship_RejectInvitationSuccess",
      )

    public fun putMetric(): ObjectType = type
  }
}
