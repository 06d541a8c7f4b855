/*
 * The companion keeps one ObjectType built from a name alone, and CompositeMetrics() returns that
 * same instance each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Operation {
  companion object getMetric {
    private val type: ObjectType = ObjectType("NGPPlayerPrivacy_PlayerBlockNotFoundError")

    fun CompositeMetrics(): ObjectType = type
  }
}
