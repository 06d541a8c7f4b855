package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SocialPresenceUpdated {
  companion object diff {
    /**
     * No fields are passed; fourth member of SocialPresentActionSheetEnd.
     */
    private val metric: c0_2 = c0_2(type = "NGPSignupMembershipActiveMode")

    fun set(): c0_2 = metric
  }
}
