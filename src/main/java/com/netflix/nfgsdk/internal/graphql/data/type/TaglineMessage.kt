package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "TaglineMessage", which TaglineMessageType holds: hands on to it.
class TaglineMessage {
  companion object {
    val type: c0_2
      get() = TaglineMessageType.type
  }
}
