/*
 * Holds one ObjectType named ab67034_PinotArtworkButton, created once when its companion
 * initialises, without metrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ab67034_PinotArtworkButton {
  public companion object {
    public val type: ObjectType = ObjectType("ab67034_PinotArtworkButton")
  }
}
