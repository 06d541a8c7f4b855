/*
 * Holds the schema object NGPFriendship_RemoveFriendError, which is built once and returned by
 * putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RemoveFriendError {
  companion object CompositeMetrics {
    private val putMetric: ObjectType = ObjectType("NGPFriendship_RemoveFriendError")

    fun putMetric(): ObjectType = putMetric
  }
}
