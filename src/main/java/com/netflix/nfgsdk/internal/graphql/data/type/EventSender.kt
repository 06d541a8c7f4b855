/*
 * Exposes the GraphQL object type "IrmaBannerWithTrailerEntityTreatment" with three possibleTypes,
 * two of them fetched through other classes' getType calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class EventSender {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("IrmaBannerWithTrailerEntityTreatment",
    possibleTypes = listOf(addContext.getType(), reportOnDiscreteEvent.getType(),
    GuestModeSetupEnd.metric))
  }
}
