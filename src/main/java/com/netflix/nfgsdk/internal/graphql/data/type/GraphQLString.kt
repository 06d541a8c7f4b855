package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The String scalar under the name its callers use; the same type as InterfaceProxyHelper's.
 */
class GraphQLString {
  companion object {
    val type: CustomScalarType
      get() = InterfaceProxyHelper.metric
  }
}
