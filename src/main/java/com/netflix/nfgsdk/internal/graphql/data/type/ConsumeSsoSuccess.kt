package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ConsumeSsoSuccess {
  companion object set {
    /**
     * No fields are passed; SsoLoginPayload lists this as its first member.
     */
    private val metric: ObjectType = ObjectType(type = "NGPSSOLoginSuccess")

    fun putMetric(): ObjectType = metric
  }
}
