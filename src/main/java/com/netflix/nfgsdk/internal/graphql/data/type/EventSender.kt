package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class EventSender {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * Lists three possible types, kept in the order written.
     */
    private val outerType: c0_2 =
        c0_2("IrmaBannerWithTrailerEntityTreatment",
    possibleTypes = listOf(addContext.getType(), reportOnDiscreteEvent.getType(),
    GuestModeSetupEnd.metric))
  }
}
