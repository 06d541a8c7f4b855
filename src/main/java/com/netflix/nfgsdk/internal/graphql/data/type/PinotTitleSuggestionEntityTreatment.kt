/*
 * Holds one ObjectType named PinotTitleSuggestionEntityTreatment, created once when its companion
 * initialises, with no metrics list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotTitleSuggestionEntityTreatment {
  public companion object {
    public val type: ObjectType = ObjectType("PinotTitleSuggestionEntityTreatment")
  }
}
