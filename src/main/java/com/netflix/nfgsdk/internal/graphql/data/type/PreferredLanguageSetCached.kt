package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class PreferredLanguageSetCached {
  companion object {
    /**
     * The type name string differs from the Kotlin class name.
     */
    val type: x_2 = x_2(
        name = "PinotBaseBillboardEntityTreatment"
    )
  }
}
