package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPSocialFeatureFlags {
  companion object {
    /**
     * Only this name string is stored, and it is set once at class load.
     */
    val type: c0_2 = c0_2("NGPSocial_FeatureFlags")
  }
}
