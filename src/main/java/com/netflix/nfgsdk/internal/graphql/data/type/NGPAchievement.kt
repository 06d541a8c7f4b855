/*
 * Exposes one ObjectType named NGPAchievement, which Java reads through the getter
 * CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPAchievement {

  companion object set {
    @get:JvmName("CompositeMetrics")
    val type: ObjectType = ObjectType("NGPAchievement")
  }
}
