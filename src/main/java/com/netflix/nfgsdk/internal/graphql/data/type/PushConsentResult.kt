package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PushConsentResult {
  companion object {
    /**
     * Changing this string changes the schema name this holder reports, whatever the class is
     * called.
     */
    val type: c0_2 = c0_2("RegisterPushConsentResponse")
  }
}
