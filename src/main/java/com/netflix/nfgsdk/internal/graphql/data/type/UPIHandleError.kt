package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class UPIHandleError {
  public companion object {
    /**
     * Built with InterfaceType, not ObjectType like the other types here.
     */
    public val type: InterfaceType = InterfaceType("UPIHandleError")
  }
}
