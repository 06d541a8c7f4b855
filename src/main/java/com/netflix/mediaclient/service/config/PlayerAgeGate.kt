package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigQuery

data class PlayerAgeGate(
    val minAge: Int,
    val maxAge: Int,
) {
  /**
   * A null gate or a missing bound becomes 0, e.g. an absent maximumAllowedAgeYears gives maxAge 0.
   */
  constructor(
      ageGate: SdkConfigQuery.AgeGate?
  ) : this(
      minAge = ageGate?.minimumAllowedAgeYears?.toInt() ?: 0,
      maxAge = ageGate?.maximumAllowedAgeYears?.toInt() ?: 0,
  )

  override fun toString(): String = "PlayerAgeGate(getMetric=$minAge, diff=$maxAge)"
}
