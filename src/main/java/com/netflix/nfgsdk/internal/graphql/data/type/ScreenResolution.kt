/*
 * Declares an ObjectType named NGPLogoutSuccess with just a type string and no fields list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ScreenResolution {
  companion object Metric {
    @get:JvmName("putMetric")
    val metric: ObjectType = ObjectType(
      type = "NGPLogoutSuccess"
    )
  }
}
