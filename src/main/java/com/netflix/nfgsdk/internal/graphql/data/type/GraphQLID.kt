package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The ID scalar under the name its callers use; the same type as nativeInvoke's.
 */
class GraphQLID {
  companion object {
    val type: CustomScalarType
      get() = nativeInvoke.type
  }
}
