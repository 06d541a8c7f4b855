/*
 * Exposes one ObjectType named PinotPostPlayPreviewTileEntityTreatment whose two possibleTypes are
 * AlertPresented.CompositeMetrics and Achievement.type, in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPostPlayPreviewTileEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotPostPlayPreviewTileEntityTreatment",
      possibleTypes = listOf(AlertPresented.CompositeMetrics, Achievement.type)
    )
  }
}
