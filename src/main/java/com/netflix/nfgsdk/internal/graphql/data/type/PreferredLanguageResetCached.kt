/*
 * Holds the Apollo schema descriptor for the GraphQL object type
 * PinotAppIconBillboardEntityTreatment, which implements three types held by other classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PreferredLanguageResetCached {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotAppIconBillboardEntityTreatment",
        implements = listOf(AlertPresented.CompositeMetrics, ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
    )
  }
}
