package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SocialRemoveFriendEnd {
  companion object set {
    /**
     * No fields are passed; third member of SocialPresentActionSheetEnd.
     */
    private val metric: c0_2 = c0_2(type = "NGPSignupReturningAccountMode")

    fun set(): c0_2 = metric
  }
}
