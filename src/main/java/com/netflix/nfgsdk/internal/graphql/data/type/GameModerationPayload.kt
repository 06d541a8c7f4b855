package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The GraphQL type that selections/SubmitGameModeration names for submitGameModerationRequest, which no file held:
// a union whose one member the selections read, GameModerationResponse.
class GameModerationPayload {
  companion object {
    private val type: UnionType = UnionType("GameModerationPayload", GameModerationResponse.putMetric())

    fun type(): UnionType = type
  }
}
