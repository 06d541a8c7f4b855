package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ConsumeSsoError {
  companion object set {
    /**
     * No fields are passed, only a type name; SsoLoginPayload lists this as its second
     * member.
     */
    private val metric: ObjectType = ObjectType(type = "NGPSSOLoginFailure")

    fun CompositeMetrics(): ObjectType = metric
  }
}
