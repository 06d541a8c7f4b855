/*
 * Exposes the GraphQL type named "Mutation" as one Apollo ObjectType, built once and returned by
 * putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class MutationType {
  public companion object set {
    private val CompositeMetrics: ObjectType = ObjectType("Mutation")

    public fun putMetric(): ObjectType = CompositeMetrics
  }
}
