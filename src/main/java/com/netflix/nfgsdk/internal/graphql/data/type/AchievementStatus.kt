package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AchievementStatus {
  companion object {
    /**
     * The class holds this fixed name and nothing else.
     */
    val type: c0_2 = c0_2("SSOTokenRenewed")
  }
}
