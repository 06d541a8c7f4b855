/*
 * Holds the schema object NGPFriendship_RemoveFriendSuccess, which is built once and returned by
 * the companion's putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RemoveFriendSuccess {
  companion object set {
    private val CompositeMetrics: ObjectType = ObjectType("NGPFriendship_RemoveFriendSuccess")

    fun putMetric(): ObjectType = CompositeMetrics
  }
}
