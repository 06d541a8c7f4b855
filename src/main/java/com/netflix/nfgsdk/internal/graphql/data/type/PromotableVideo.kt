package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

/**
 * Java callers read this property through diff(), not getType().
 */
class PromotableVideo {

  companion object set {
    @get:JvmName("diff")
    val type: x_2 = x_2("PromotableVideo")
  }
}
