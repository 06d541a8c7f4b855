package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class AchievementError {
  companion object {
    /**
     * The string passed here is the whole content of the holder.
     */
    val type: x_2 = x_2("NGPSocial_ErrorOutcome")
  }
}
