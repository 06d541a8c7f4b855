package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPStat_SubmitStatValueAsIntSuccess {
  companion object {
    /**
     * NGPStat_SubmitStatValueAsIntOutcome refers to this type, so removing it breaks that outcome.
     */
    val type: c0_2 = c0_2(
      name = "NGPStat_SubmitStatValueAsIntSuccess"
    )
  }
}
