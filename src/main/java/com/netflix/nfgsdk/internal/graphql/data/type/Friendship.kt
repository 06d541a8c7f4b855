package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "NGPFriendship_Friendship", which DataAccessEvent holds: hands on to it.
class Friendship {
  companion object {
    val type: c0_2
      get() = DataAccessEvent.type
  }
}
