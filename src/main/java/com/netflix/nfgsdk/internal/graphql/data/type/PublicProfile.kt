/*
 * Holds the Apollo ObjectType named NGPPublicUser, built with GuestModeSetupEnd.metric and
 * returned by CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PublicProfile {
  companion object diff {
    private val metric: ObjectType = ObjectType(
      type = "NGPPublicUser",
      fields = listOf(GuestModeSetupEnd.metric)
    )

    fun CompositeMetrics(): ObjectType = metric
  }
}
