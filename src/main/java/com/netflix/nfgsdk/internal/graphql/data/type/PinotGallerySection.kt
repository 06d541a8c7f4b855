/*
 * Describes PinotGallerySection as an Apollo ObjectType whose implements list takes three values,
 * in the order given, from other companions' properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotGallerySection {
  public companion object {
    public val accessor: ObjectType = ObjectType(
      "PinotGallerySection",
      implements = listOf(
        GuestModeSetupEnd.metric,
        SavePlayerHandleEnd.metric,
        GallerySectionInterface.accessor
      )
    )
  }
}
