/*
 * Provides the Apollo ObjectType for the GraphQL PublicIdentity object, which lists no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PublicIdentity {
  public companion object {
    public val accessor: ObjectType = ObjectType("PublicIdentity")
  }
}
