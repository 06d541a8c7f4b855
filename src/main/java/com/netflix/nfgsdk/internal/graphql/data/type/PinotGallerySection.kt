package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotGallerySection {
  public companion object {
    /**
     * Each listed accessor is read at construction, so its companion initializes before this one.
     */
    public val accessor: c0_2 = c0_2(
      "PinotGallerySection",
      implements = listOf(
        GuestModeSetupEnd.metric,
        SavePlayerHandleEnd.metric,
        GallerySectionInterface.accessor
      )
    )
  }
}
