package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type name is not recoverable from the code: the holder's own name stands as the type name.
class getInstanceInternalNetflixGames_1_8_1_37_release {
  companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("getInstanceInternalNetflixGames_1_8_1_37_release")

    fun CompositeMetrics(): ObjectType = type
  }
}
