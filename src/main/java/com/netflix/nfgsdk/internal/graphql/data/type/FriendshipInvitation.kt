package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "NGPFriendship_ReceivedInvitation", which ErrorDetails holds: hands on to it.
class FriendshipInvitation {
  companion object {
    val type: ObjectType
      get() = ErrorDetails.getType()
  }
}
