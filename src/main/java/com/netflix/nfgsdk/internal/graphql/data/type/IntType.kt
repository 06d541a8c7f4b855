package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

/**
 * The Int scalar under the name its callers use; the same type as onReceive's.
 */
class IntType {
  companion object {
    val type: r_2
      get() = onReceive.type
  }
}
