package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ClLogger {
  companion object diff {
    /**
     * The object type declares Achievement.type as the interface it implements.
     */
    val metric = ObjectType("PinotHorizontalArtworkWithPlaybackEntityTreatment",
        implements = listOf(Achievement.type))
  }
}
