/*
 * Declares the GraphQL union NGPLimitsResult, whose two members come from CLContext and
 * MobileConnection companions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class LimitsResult {
  companion object {
    fun getType(): UnionType = outerType

    private val outerType: UnionType =
        UnionType("NGPLimitsResult", CLContext.limits, MobileConnection.getMetric())
  }
}
