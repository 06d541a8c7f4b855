package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

// The name the selections give the GraphQL type "NGPPlayerOutcome", which CompactConsolidatedLoggingEnvelope holds: hands on to it.
class NGPPlayerResult {
  companion object {
    fun getType(): i0_2 = CompactConsolidatedLoggingEnvelope.putMetric()
  }
}
