package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEclipseExtraSmallSectionTreatment {
  companion object {
    /**
     * Has a single entry, ServePlayerAutoGenHandle.metric, unlike the other
     * section types.
     */
    val type: ObjectType = ObjectType(
      name = "PinotEclipseExtraSmallSectionTreatment",
      possibleTypes = listOf(ServePlayerAutoGenHandle.metric)
    )
  }
}
