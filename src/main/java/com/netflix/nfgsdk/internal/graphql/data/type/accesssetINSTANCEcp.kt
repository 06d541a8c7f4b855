package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type name is not recoverable from the code: the holder's own name stands as the type name.
class accesssetINSTANCEcp {
  companion object getMetric {
    private val type: ObjectType = ObjectType("accesssetINSTANCEcp")

    fun CompositeMetrics(): ObjectType = type
  }
}
