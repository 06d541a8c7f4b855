package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The name the selections give the GraphQL type "NGPAccessDeniedErrorAction", which NGPAccessDeniedErrorAction holds: hands on to it.
class AccessDeniedAction {
  companion object {
    val type: t_2
      get() = NGPAccessDeniedErrorAction.getMetric()
  }
}
