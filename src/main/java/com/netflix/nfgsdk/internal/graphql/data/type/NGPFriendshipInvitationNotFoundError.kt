/*
 * Keeps the type in a private companion value and returns that same instance through metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGPFriendship_InvitationNotFoundError object type
 */
public class NGPFriendshipInvitationNotFoundError {
  public companion object set {
    private val invitationNotFoundValue: ObjectType = ObjectType(
      name = "NGPFriendship_InvitationNotFoundError"
    )

    /**
     * JvmName makes Java read this as CompositeMetrics() instead of getMetric().
     */
    @get:JvmName("CompositeMetrics")
    public val metric: ObjectType
      get() = invitationNotFoundValue
  }
}
