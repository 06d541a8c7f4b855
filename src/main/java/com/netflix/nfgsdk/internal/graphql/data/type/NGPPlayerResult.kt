package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The name the selections give the GraphQL type "NGPPlayerOutcome", which CompactConsolidatedLoggingEnvelope holds: hands on to it.
class NGPPlayerResult {
  companion object {
    fun getType(): UnionType = CompactConsolidatedLoggingEnvelope.putMetric()
  }
}
