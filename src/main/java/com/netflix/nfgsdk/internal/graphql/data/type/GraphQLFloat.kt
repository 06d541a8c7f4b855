/*
 * Holds one shared Apollo custom scalar descriptor that maps the GraphQL Float type to
 * kotlin.Float, returned by getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object diff {
    private val floatTypeValue: CustomScalarType = CustomScalarType(name = "Float", className = "kotlin.Float")

    fun getMetric(): CustomScalarType = floatTypeValue
  }
}
