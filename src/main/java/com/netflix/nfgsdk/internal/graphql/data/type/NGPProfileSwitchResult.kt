/*
 * Builds the GraphQL union NGPProfileSwitchOutcome from three member types, read from
 * CrossPlatformSharedMetadata, NGPProfile and GameplayStart, and returns it from getType().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPProfileSwitchResult {
  companion object {
    fun getType(): UnionType = outerType

    private val outerType: UnionType =
        UnionType("NGPProfileSwitchOutcome", CrossPlatformSharedMetadata.type, NGPProfile.putMetric.putMetric,
    GameplayStart.metric)
  }
}
