package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEclipseSmallBoxshotEntityTreatment {
  companion object {
    /**
     * Achievement.type is the one entry every entity treatment here lists.
     */
    val type: ObjectType = ObjectType(
      name = "PinotEclipseSmallBoxshotEntityTreatment",
      possibleTypes = listOf(Achievement.type)
    )
  }
}
