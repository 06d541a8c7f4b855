package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class StatArchivedType {
  companion object {
    /**
     * The name given here, not the class name, is the value carried.
     */
    val type: c0_2 = c0_2("NGPStat_ArchivedStatDefinitionError")
  }
}
