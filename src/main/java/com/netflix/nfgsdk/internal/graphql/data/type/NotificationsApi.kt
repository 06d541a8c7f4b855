package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NotificationsApi {
  companion object diff {
    /**
     * Created once; every call to CompositeMetrics returns this same instance.
     */
    private val type: c0_2 = c0_2("PinotMyListSectionTreatment", possibleTypes = listOf(ServePlayerAutoGenHandle.metric))

    fun CompositeMetrics(): c0_2 = type
  }
}
