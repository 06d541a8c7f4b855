package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotTextEntity {
  public companion object {
    /**
     * The name string equals the class name, and no metrics are passed.
     */
    public val type: c0_2 = c0_2("PinotTextEntity")
  }
}
