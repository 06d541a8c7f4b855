package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "TaglineMessage", which TaglineMessageType holds: hands on to it.
class TaglineMessage {
  companion object {
    val type: ObjectType
      get() = TaglineMessageType.type
  }
}
