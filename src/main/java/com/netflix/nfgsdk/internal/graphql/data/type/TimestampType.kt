package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The DateTime scalar under the name its callers use for timestamps; the same type as skipPast's.
 */
class TimestampType {
  companion object {
    val type: CustomScalarType
      get() = skipPast.type
  }
}
