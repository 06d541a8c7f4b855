package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotSendToMobileDeviceAction {
  public companion object diff {
    /**
     * The two possible types keep the order written here. The Java getter is putMetric().
     */
    @get:JvmName("putMetric")
    public val type: c0_2 = c0_2(
      name = "PinotSendToMobileDeviceAction",
      possibleTypes = listOf(
        PreferredLanguageSet.type,
        onProfileUpdated.type
      ),
    )
  }
}
