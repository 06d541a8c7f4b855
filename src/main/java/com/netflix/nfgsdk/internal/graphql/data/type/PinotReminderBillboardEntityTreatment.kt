package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotReminderBillboardEntityTreatment {
  companion object {
    /**
     * Covers every entry of the post-play, standard destination and small boxshot lists, plus
     * three more.
     */
    val type: c0_2 = c0_2(
      name = "PinotReminderBillboardEntityTreatment",
      possibleTypes = listOf(PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics, SignedOut.diff.CompositeMetrics(), ServerElementEntityData.metric, ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
    )
  }
}
