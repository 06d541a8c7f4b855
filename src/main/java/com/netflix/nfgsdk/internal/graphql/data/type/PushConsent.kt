package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PushConsent {
  companion object {
    /**
     * Only this name string is held, and the class has no other members.
     */
    val type: c0_2 = c0_2("RevokePushConsentResponse")
  }
}
