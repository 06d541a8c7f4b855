package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query

class CurrentPlayerQuery {
  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?,
  ) : Query.Data
  data class Friendship(
    val createdAt: Any,
    val readAt: Any?,
    val player: Player,
  )
  data class NgpCurrentPlayer(
    val __typename: String,
    val NgpPlayerInfo: NgpPlayerInfo?,
  )
  data class NgpPlayerInfo(
    val id: String,
    val friendships: List<Friendship>,
  )
  data class Player(
    val __typename: String,
    val PlayerInfo: Any?,
    val PlayerProfile: Any?,
  )
}
