package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ClLogger {
  companion object diff {
    /**
     * The object type declares Achievement.diff.metric as the interface it implements.
     */
    val metric = ObjectType("PinotHorizontalArtworkWithPlaybackEntityTreatment",
        implements = listOf(Achievement.diff.metric))
  }
}
