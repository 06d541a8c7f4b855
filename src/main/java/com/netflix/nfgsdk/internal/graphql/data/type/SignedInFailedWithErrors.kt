/*
 * Builds one ObjectType when the companion initializes, listing five implemented types, and
 * CompositeMetrics() returns that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SignedInFailedWithErrors {
  public companion object getMetric {
    /**
     * Its implements list has the same entries as SessionListener's, except that
     * PreferredLanguageSetCached.type is left out.
     */
    private val definition: ObjectType = ObjectType(
      name = "PinotBoxshotWithReminderEntityTreatment",
      implements = listOf(
        AlertPresented.CompositeMetrics,
        SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.metric,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type,
      ),
    )

    public fun CompositeMetrics(): ObjectType = definition
  }
}
