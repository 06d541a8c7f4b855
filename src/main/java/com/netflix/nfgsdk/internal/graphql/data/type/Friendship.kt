package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "NGPFriendship_Friendship", which DataAccessEvent holds: hands on to it.
class Friendship {
  companion object {
    val type: ObjectType
      get() = DataAccessEvent.type
  }
}
