package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class Image {
  public companion object {
    /**
     * Renaming the class leaves this string unchanged because the two are separate.
     */
    public val accessor: c0_2 = c0_2("Image")
  }
}
