/*
 * The companion builds one ObjectType when it is first loaded, listing six possible types taken
 * from other classes, one of them through a call; diff() returns that shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NotificationEvent {
  companion object putMetric {
    private val type: ObjectType = ObjectType("PinotMobileAppIconBillboardEntityTreatment", possibleTypes = listOf(PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics, SignedOut.diff.CompositeMetrics(), ServerElementEntityData.metric, ServerElementSectionDataSingleItemSectionData.metric, Achievement.type))

    fun diff(): ObjectType = type
  }
}
