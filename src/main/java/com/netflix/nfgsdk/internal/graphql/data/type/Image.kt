/*
 * Exposes the Apollo ObjectType for the GraphQL Image object, which lists no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Image {
  public companion object {
    public val accessor: ObjectType = ObjectType("Image")
  }
}
