package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

/**
 * The Boolean scalar under the name its callers use; the same type as invoke's.
 */
class BooleanType {
  companion object {
    val type: r_2
      get() = invoke.set()
  }
}
