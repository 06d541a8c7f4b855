package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotRankedCardEntityTreatment {
  public companion object {
    /**
     * Evaluated once, on first companion access, which also evaluates each listed possibleTypes
     * entry.
     */
    public val type: c0_2 = c0_2("PinotRankedCardEntityTreatment", possibleTypes =
        listOf(AlertPresented.CompositeMetrics, Achievement.type))
  }
}
