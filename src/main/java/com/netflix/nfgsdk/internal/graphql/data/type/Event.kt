package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class Event {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * No possibleTypes is passed, so the c0_2 default for it applies.
     */
    private val outerType: c0_2 = c0_2("NGPPlayerPrivacy_SelfPlayerBlockError")
  }
}
