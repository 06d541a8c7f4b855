/*
 * Describes the GraphQL object type NGPFriendship_InvitedPlayerBlockedError as one ObjectType with
 * no interfaces, built once on first use.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGPFriendship_InvitedPlayerBlockedError object type
 */
public class HistogramBucket {
  public companion object set {
    private val blockedErrorValue: ObjectType = ObjectType(
      name = "NGPFriendship_InvitedPlayerBlockedError"
    )

    /**
     * Java reads it as CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    public val metric: ObjectType
      get() = blockedErrorValue
  }
}
