/*
 * Holds the GraphQL object type OAuth2PKCEInitOutcome privately and returns that instance from
 * putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class OAuth2PkceInitResult {
  companion object set {
    private val CompositeMetrics: ObjectType = ObjectType("OAuth2PKCEInitOutcome")

    fun putMetric(): ObjectType = CompositeMetrics
  }
}
