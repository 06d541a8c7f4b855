/*
 * Declares the Apollo object type PinotPrelaunchBillboardEntityTreatment and lists the six
 * interfaces it implements, each taken from another generated type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ProgressCheckpointComplete {
  public companion object Alias {
    /**
     * SignedOut.CompositeMetrics() is a call rather than a field read, so it runs when this
     * companion is first initialized.
     */
    public val type: ObjectType = ObjectType(
      name = "PinotPrelaunchBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.type,
        AlertPresented.CompositeMetrics,
        SignedOut.CompositeMetrics(),
        ServerElementEntityData.metric,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type,
      )
    )
  }
}
