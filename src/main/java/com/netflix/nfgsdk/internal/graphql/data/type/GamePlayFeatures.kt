package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class GamePlayFeatures {
  companion object {
    /**
     * Name only; this string does not follow a change to the class name.
     */
    val type: c0_2 = c0_2(
      name = "GamePlayFeatures"
    )
  }
}
