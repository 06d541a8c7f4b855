/*
 * Holds the Apollo InterfaceType PromotableVideo; Java reads it as diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PromotableVideo {

  companion object set {
    @get:JvmName("diff")
    val type: InterfaceType = InterfaceType("PromotableVideo")
  }
}
