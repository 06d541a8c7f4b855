package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/**
 * Pairs the success type from ResetPreferredLanguageSuccess with the error type from
 * ResetPreferredLanguageError.
 */
public class ResetPreferredLanguageOutcome {
  public companion object Alias {
    public val type: UnionType = UnionType(
      "NGPPlayer_ResetPreferredLanguageOutcome",
      ResetPreferredLanguageSuccess.Alias.type,
      ResetPreferredLanguageError.Alias.type,
    )
  }
}
