/*
 * Names the GraphQL type UPIHandleConfiguration. Its one possibleTypes entry is
 * GuestModeSetupEnd.metric, the same entry PinotSectionEdge uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleConfiguration {
  public companion object {
    public val type: ObjectType = ObjectType("UPIHandleConfiguration", possibleTypes =
        listOf(GuestModeSetupEnd.metric))
  }
}
