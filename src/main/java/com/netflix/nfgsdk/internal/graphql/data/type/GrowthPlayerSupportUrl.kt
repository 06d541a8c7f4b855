/*
 * Holds the GrowthSupportUrl object type; Java callers read it through the getter named set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GrowthPlayerSupportUrl {
  companion object Metric {
    @get:JvmName("set")
    val metric: ObjectType = ObjectType(
      type = "GrowthSupportUrl"
    )
  }
}
