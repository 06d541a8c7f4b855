/*
 * Holds the schema object NGPFriendship_SendInvitationError, which is built once and returned by
 * diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SendInvitationError {
  companion object getMetric {
    private val putMetric: ObjectType = ObjectType("NGPFriendship_SendInvitationError")

    fun diff(): ObjectType = putMetric
  }
}
