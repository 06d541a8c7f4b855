package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotStandardDestinationEntityTreatment {
  companion object {
    /**
     * This list is a subset of PinotReminderBillboardEntityTreatment's, which holds both entries.
     */
    val type: c0_2 = c0_2(
      name = "PinotStandardDestinationEntityTreatment",
      possibleTypes = listOf(ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
    )
  }
}
