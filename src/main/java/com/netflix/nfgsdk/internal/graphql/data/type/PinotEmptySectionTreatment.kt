package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Names the GraphQL type PinotEmptySectionTreatment and gives ServePlayerAutoGenHandle.metric as
 * its only possibleTypes entry.
 */
public class PinotEmptySectionTreatment {
  public companion object {
    public val type: ObjectType = ObjectType("PinotEmptySectionTreatment", possibleTypes =
        listOf(ServePlayerAutoGenHandle.metric))
  }
}
