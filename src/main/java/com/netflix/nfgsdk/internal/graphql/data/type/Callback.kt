/*
 * The companion exposes one GraphQL object type whose interface list is read from
 * GuestModeSetupEnd.diff.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Callback {
  companion object CompositeMetrics {
    @get:JvmName("putMetric")
    val contextualArtwork =
        ObjectType("PinotContextualArtwork", implements = listOf(GuestModeSetupEnd.diff.metric))
  }
}
