package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

/**
 * The String scalar under the name its callers use; the same type as InterfaceProxyHelper's.
 */
class StringType {
  companion object {
    val type: r_2
      get() = InterfaceProxyHelper.metric
  }
}
