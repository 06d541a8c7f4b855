package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Names the GraphQL type PinotStandardEpisodicEntityTreatment with four possibleTypes entries.
 * They are built from the same three sources as PinotSmallBoxshotEntityTreatment plus
 * ServerElementSectionDataSingleItemSectionData.metric, and all four are evaluated when the
 * companion initializes.
 */
public class PinotStandardEpisodicEntityTreatment {
  public companion object {
    public val type: ObjectType = ObjectType("PinotStandardEpisodicEntityTreatment", possibleTypes =
        listOf(SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.metric,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type))
  }
}
