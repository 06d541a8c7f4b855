package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class NGPProfileSwitchResult {
  companion object {
    fun getType(): i0_2 = outerType

    /**
     * The three getType results follow the name as separate arguments, not as a list.
     */
    private val outerType: i0_2 =
        i0_2("NGPProfileSwitchOutcome", CrossPlatformSharedMetadata.type, NGPProfile.putMetric.putMetric,
    GameplayStart.metric)
  }
}
