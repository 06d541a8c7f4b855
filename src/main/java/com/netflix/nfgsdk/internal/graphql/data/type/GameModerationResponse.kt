/*
 * Holds the GameModerationResponse object type, the one member of GameModerationPayload's union,
 * returned by putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GameModerationResponse {
  companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("GameModerationResponse")

    fun putMetric(): ObjectType = type
  }
}
