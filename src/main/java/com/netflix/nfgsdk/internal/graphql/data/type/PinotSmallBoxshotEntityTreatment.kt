package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Names the GraphQL type PinotSmallBoxshotEntityTreatment with three possibleTypes entries; the
 * first comes from calling SignedOut.diff.CompositeMetrics() once, when the companion initializes.
 */
public class PinotSmallBoxshotEntityTreatment {
  public companion object {
    public val type: ObjectType = ObjectType("PinotSmallBoxshotEntityTreatment", possibleTypes =
        listOf(SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.metric, Achievement.type))
  }
}
