package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The GraphQL type that selections/SubmitGameModeration names for submitGameModerationRequest, which no file held:
// a union whose one member the selections read, GameModerationResponse (held by isCharging).
class GameModerationPayload {
  companion object {
    private val type: UnionType = UnionType("GameModerationPayload", isCharging.putMetric())

    fun type(): UnionType = type
  }
}
