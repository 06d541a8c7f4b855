package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class QueryType {
  companion object {
    /**
     * Holds only the name "Query", with no other members despite the class name.
     */
    val type: c0_2 = c0_2("Query")
  }
}
