/*
 * Holds the GraphQL object type NGPFriendship_DuplicateInvitationError privately; diff() returns
 * that one instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPFriendshipDuplicateInvitationError {
  public companion object getMetric {
    private val type: ObjectType = ObjectType("NGPFriendship_DuplicateInvitationError")

    public fun diff(): ObjectType = type
  }
}
