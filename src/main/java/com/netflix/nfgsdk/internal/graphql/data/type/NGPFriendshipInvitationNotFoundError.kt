package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGPFriendship_InvitationNotFoundError object type
 */
public class NGPFriendshipInvitationNotFoundError {
  public companion object set {
    private val invitationNotFoundValue: c0_2 = c0_2(
      name = "NGPFriendship_InvitationNotFoundError"
    )

    /**
     * Java sees this getter as CompositeMetrics(); Kotlin code keeps using metric.
     */
    @get:JvmName("CompositeMetrics")
    public val metric: c0_2
      get() = invitationNotFoundValue
  }
}
