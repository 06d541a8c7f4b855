package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Names the GraphQL type PinotRankedCardEntityTreatment with two possibleTypes entries,
 * AlertPresented.CompositeMetrics and Achievement.type, both read when the companion object first
 * initializes.
 */
public class PinotRankedCardEntityTreatment {
  public companion object {
    public val type: ObjectType = ObjectType("PinotRankedCardEntityTreatment", possibleTypes =
        listOf(AlertPresented.CompositeMetrics, Achievement.type))
  }
}
