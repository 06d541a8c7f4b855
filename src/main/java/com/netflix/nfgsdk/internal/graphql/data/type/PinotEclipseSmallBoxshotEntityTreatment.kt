package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEclipseSmallBoxshotEntityTreatment {
  companion object {
    /**
     * Achievement.type is the one entry every entity treatment here lists.
     */
    val type: c0_2 = c0_2(
      name = "PinotEclipseSmallBoxshotEntityTreatment",
      possibleTypes = listOf(Achievement.type)
    )
  }
}
