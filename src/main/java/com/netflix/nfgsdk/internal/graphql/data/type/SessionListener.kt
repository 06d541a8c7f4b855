/*
 * Builds one ObjectType when the companion first initializes, declaring six implemented types, and
 * set() returns that same shared instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SessionListener {
  public companion object CompositeMetrics {
    /**
     * The implements entries are read from other companions, and the SignedOut entry comes from a
     * function call that returns an InterfaceType.
     */
    private val definition: ObjectType = ObjectType(
      name = "PinotCloudAppIconBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.type,
        AlertPresented.CompositeMetrics,
        SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.metric,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type,
      ),
    )

    public fun set(): ObjectType = definition
  }
}
