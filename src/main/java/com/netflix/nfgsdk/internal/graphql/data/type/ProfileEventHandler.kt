package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ProfileEventHandler {
  companion object {
    /**
     * This single entry also appears in Profile's implements list.
     */
    val type: c0_2 = c0_2(
        name = "PinotTripleWideBoxshotEntityTreatment",
        implements = listOf(Achievement.type)
    )
  }
}
