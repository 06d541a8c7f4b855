package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class Profile {
  companion object {
    /**
     * Three implements entries are evaluated when the companion first initialises.
     */
    val type: c0_2 = c0_2(
        name = "PinotTitleCardWithCharacterEntityTreatment",
        implements = listOf(SignedOut.diff.CompositeMetrics(), ServerElementEntityData.metric, Achievement.type)
    )
  }
}
