package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SetLanguageServiceError {
  companion object Metric {
    /**
     * Only a type string is given here, with no field list.
     */
    @get:JvmName("diff")
    val metric: c0_2 = c0_2(
      type = "NGPPlayer_SavePreferredLanguageError"
    )
  }
}
