/*
 * Holds the Apollo ObjectType for the GraphQL AcquisitionLoginConfiguration object, which declares
 * no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AcquisitionLoginConfigurationType {
  public companion object {
    public val accessor: ObjectType = ObjectType("AcquisitionLoginConfiguration")
  }
}
