/*
 * Declares the Apollo ObjectType for PinotGetMobileAppAction, which implements the types read from
 * PreferredLanguageSet.type and MobileAppActionInterface.accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotGetMobileAppAction {
  public companion object {
    public val accessor: ObjectType = ObjectType(
      "PinotGetMobileAppAction",
      implements = listOf(
        PreferredLanguageSet.type,
        MobileAppActionInterface.accessor
      )
    )
  }
}
