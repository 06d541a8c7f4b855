package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The Boolean scalar under the name its callers use; the same type as invoke's.
 */
class BooleanType {
  companion object {
    val type: CustomScalarType
      get() = invoke.set()
  }
}
