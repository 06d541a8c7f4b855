package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The Int scalar under the name its callers use; the same type as onReceive's.
 */
class GraphQLInt {
  companion object {
    val type: CustomScalarType
      get() = onReceive.type
  }
}
