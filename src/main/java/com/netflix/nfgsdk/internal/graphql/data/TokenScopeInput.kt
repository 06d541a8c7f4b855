package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption

data class TokenScopeInput(
  val tokenScope: LeaderboardOption,
)
