/*
 * Declares an ObjectType named PinotCountdownHawkinsButton that carries only its type string and
 * no fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerElementPageDataPageData {
  companion object Metric {
    @get:JvmName("getMetric")
    val metric: ObjectType = ObjectType(
      type = "PinotCountdownHawkinsButton"
    )
  }
}
