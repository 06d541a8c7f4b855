/*
 * Exposes one ObjectType named PinotStandardDestinationEntityTreatment. Its two possibleTypes are
 * the last two entries of PinotReminderBillboardEntityTreatment's list, in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardDestinationEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotStandardDestinationEntityTreatment",
      possibleTypes = listOf(ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
    )
  }
}
