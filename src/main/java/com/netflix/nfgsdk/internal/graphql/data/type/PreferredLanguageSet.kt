package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class PreferredLanguageSet {
  companion object {
    /**
     * The name passed is "PinotBaseAction", which differs from this class's name.
     */
    val type: x_2 = x_2(
        name = "PinotBaseAction"
    )
  }
}
