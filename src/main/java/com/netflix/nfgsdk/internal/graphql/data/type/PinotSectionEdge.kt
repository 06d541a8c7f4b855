package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Names the GraphQL type PinotSectionEdge and gives GuestModeSetupEnd.metric as its only
 * possibleTypes entry.
 */
public class PinotSectionEdge {
  public companion object {
    public val type: ObjectType = ObjectType("PinotSectionEdge", possibleTypes =
        listOf(GuestModeSetupEnd.metric))
  }
}
