package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Schema object "NGPPlayer_ResetPreferredLanguageSuccess", the other member of the
 * ResetPreferredLanguageOutcome union.
 */
public class ResetPreferredLanguageSuccess {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPPlayer_ResetPreferredLanguageSuccess"
    )
  }
}
