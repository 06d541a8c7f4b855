package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Schema object "NGPPlayer_ResetPreferredLanguageError", one member of the union declared in
 * ResetPreferredLanguageOutcome.
 */
public class ResetPreferredLanguageError {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPPlayer_ResetPreferredLanguageError"
    )
  }
}
