/*
 * Builds the Apollo ObjectType for PinotExtraSmallSectionTreatment with one implemented entry,
 * read from ServePlayerAutoGenHandle.metric when this companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotExtraSmallSectionTreatment {
  public companion object {
    public val accessor: ObjectType = ObjectType(
      "PinotExtraSmallSectionTreatment",
      implements = listOf(
        ServePlayerAutoGenHandle.metric
      )
    )
  }
}
