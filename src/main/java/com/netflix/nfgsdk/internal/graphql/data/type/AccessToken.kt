package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "NGPAccessToken", which NGPAccessToken holds: hands on to it.
class AccessToken {
  companion object {
    val type: c0_2
      get() = NGPAccessToken.CompositeMetrics()
  }
}
