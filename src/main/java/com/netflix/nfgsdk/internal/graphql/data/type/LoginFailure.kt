/*
 * Keeps one Apollo object type descriptor named LoginFailure, with no possible types listed,
 * returned by CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LoginFailure {
  companion object getMetric {
    private val loginFailureValue: ObjectType = ObjectType(name = "LoginFailure")

    fun CompositeMetrics(): ObjectType = loginFailureValue
  }
}
