/*
 * Holds the Apollo descriptor for the object type PinotTrailersSectionTreatment, which has the
 * same single interface, ServePlayerAutoGenHandle.metric, as PinotBannerSectionTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfileResult {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotTrailersSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric)
    )
  }
}
