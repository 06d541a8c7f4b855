/*
 * Holds the Apollo object type descriptor for the GraphQL type named Query.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class QueryType {
  companion object {
    val type: ObjectType = ObjectType("Query")
  }
}
