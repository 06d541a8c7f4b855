/*
 * Holds the Apollo descriptor for the object type PinotBannerSectionTreatment, which implements
 * the single interface held in ServePlayerAutoGenHandle.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PreferredLanguageSetEnd {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotBannerSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric)
    )
  }
}
