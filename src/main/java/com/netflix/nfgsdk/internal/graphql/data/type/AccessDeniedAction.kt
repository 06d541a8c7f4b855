package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The name the selections give the GraphQL type "NGPAccessDeniedErrorAction", which NGPAccessDeniedErrorAction holds: hands on to it.
class AccessDeniedAction {
  companion object {
    val type: EnumType
      get() = NGPAccessDeniedErrorAction.getMetric()
  }
}
