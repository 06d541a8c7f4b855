package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.SdkConfigQuery

data class PlayerAgeGate(
    val minAge: Int,
    val maxAge: Int,
) {
  /**
   * A null gate or a missing bound becomes 0, e.g. an absent maxAge gives maxAge 0.
   */
  constructor(
      ageGate: SdkConfigQuery.AgeGate?
  ) : this(
      minAge = ageGate?.minAge?.toInt() ?: 0,
      maxAge = ageGate?.maxAge?.toInt() ?: 0,
  )

  override fun toString(): String = "PlayerAgeGate(getMetric=$minAge, diff=$maxAge)"
}
