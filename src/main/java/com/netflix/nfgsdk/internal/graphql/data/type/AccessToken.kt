package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "NGPAccessToken", which NGPAccessToken holds: hands on to it.
class AccessToken {
  companion object {
    val type: ObjectType
      get() = NGPAccessToken.CompositeMetrics()
  }
}
