package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class UPIHandleAvailable {
  public companion object {
    /**
     * Created once on first companion access, with a name and no metrics.
     */
    public val type: c0_2 = c0_2("UPIHandleAvailable")
  }
}
