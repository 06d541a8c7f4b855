package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotPostPlayPreviewTileEntityTreatment {
  companion object {
    /**
     * Both entries also appear in PinotReminderBillboardEntityTreatment's list.
     */
    val type: c0_2 = c0_2(
      name = "PinotPostPlayPreviewTileEntityTreatment",
      possibleTypes = listOf(AlertPresented.CompositeMetrics, Achievement.type)
    )
  }
}
