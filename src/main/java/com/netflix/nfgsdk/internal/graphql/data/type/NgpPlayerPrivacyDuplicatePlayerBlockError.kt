/*
 * Supplies the Apollo ObjectType for the GraphQL NGPPlayerPrivacy_DuplicatePlayerBlockError
 * object, which declares no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NgpPlayerPrivacyDuplicatePlayerBlockError {
  public companion object {
    public val accessor: ObjectType = ObjectType("NGPPlayerPrivacy_DuplicatePlayerBlockError")
  }
}
