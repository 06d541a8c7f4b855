/*
 * Holds the Apollo object type PinotTrailerWithAppIconEntityTreatment, which implements the
 * interface held in Achievement.type, under a differently named class.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ProfilesApi {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "PinotTrailerWithAppIconEntityTreatment",
      implements = listOf(
        Achievement.type,
      )
    )
  }
}
