package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

public class UPIHandleError {
  public companion object {
    /**
     * Built with x_2, not c0_2 like the other types here.
     */
    public val type: x_2 = x_2("UPIHandleError")
  }
}
