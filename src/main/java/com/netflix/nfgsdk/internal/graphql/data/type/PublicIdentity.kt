package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PublicIdentity {
  public companion object {
    /**
     * This string matches the class name exactly, but the two are separate.
     */
    public val accessor: c0_2 = c0_2("PublicIdentity")
  }
}
