/*
 * Exposes one ObjectType named PinotReminderBillboardEntityTreatment with six possibleTypes, the
 * longest list among these types. Like the other entity treatments, it ends with Achievement.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotReminderBillboardEntityTreatment {
  companion object {
    /**
     * SignedOut.diff.CompositeMetrics() is a call, so it runs once when the companion initializes.
     */
    val type: ObjectType = ObjectType(
      name = "PinotReminderBillboardEntityTreatment",
      possibleTypes = listOf(PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics, SignedOut.diff.CompositeMetrics(), ServerElementEntityData.metric, ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
    )
  }
}
