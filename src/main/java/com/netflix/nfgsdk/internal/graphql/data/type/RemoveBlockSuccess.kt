/*
 * Holds the schema object NGPPlayerPrivacy_RemovePlayerBlockSuccess; Java reads the metric
 * property through getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RemoveBlockSuccess {
  companion object Metric {
    @get:JvmName("getMetric")
    val metric: ObjectType = ObjectType(
      type = "NGPPlayerPrivacy_RemovePlayerBlockSuccess"
    )
  }
}
