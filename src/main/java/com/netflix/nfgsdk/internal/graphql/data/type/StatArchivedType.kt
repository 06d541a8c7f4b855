/*
 * Holds the schema object NGPStat_ArchivedStatDefinitionError, which is exposed as the companion's
 * type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatArchivedType {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_ArchivedStatDefinitionError")
  }
}
