/*
 * Holds the GraphQL object type NGPSdkConfig privately and returns that one instance from diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPSdkConfig {
  companion object getMetric {
    private val metric: ObjectType = ObjectType(type = "NGPSdkConfig")

    fun diff(): ObjectType = metric
  }
}
