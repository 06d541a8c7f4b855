package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SocialRemoveFriendStart {
  companion object diff {
    /**
     * No fields are passed; second member of SocialPresentActionSheetEnd.
     */
    private val metric: c0_2 = c0_2(type = "NGPSignupOrderConfirmMode")

    fun set(): c0_2 = metric
  }
}
