package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class ab67034_PinotArtworkButton {
  public companion object {
    /**
     * The prefixed name stays as written, and it is constructed with no metrics.
     */
    public val type: c0_2 = c0_2("ab67034_PinotArtworkButton")
  }
}
