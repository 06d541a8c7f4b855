/*
 * Holds one ObjectType named PinotTextEntity, created once when its companion initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotTextEntity {
  public companion object {
    public val type: ObjectType = ObjectType("PinotTextEntity")
  }
}
