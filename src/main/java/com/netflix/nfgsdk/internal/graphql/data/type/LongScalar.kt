/*
 * Maps the GraphQL Long scalar to kotlin.Any in one shared descriptor, and CompositeMetrics
 * returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class LongScalar {
  companion object CompositeMetrics {
    private val longTypeValue: CustomScalarType = CustomScalarType(name = "Long", className = "kotlin.Any")

    fun CompositeMetrics(): CustomScalarType = longTypeValue
  }
}
