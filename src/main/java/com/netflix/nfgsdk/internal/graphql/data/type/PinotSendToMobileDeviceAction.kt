/*
 * Holds the Apollo ObjectType for PinotSendToMobileDeviceAction, with the same two possible types
 * as PinotPageRefreshAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotSendToMobileDeviceAction {
  public companion object diff {
    /**
     * Java reads this getter as putMetric().
     */
    @get:JvmName("putMetric")
    public val type: ObjectType = ObjectType(
      name = "PinotSendToMobileDeviceAction",
      possibleTypes = listOf(
        PreferredLanguageSet.type,
        onProfileUpdated.type
      ),
    )
  }
}
