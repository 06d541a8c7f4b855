/*
 * Holds the Apollo object type descriptor for the GraphQL type PinotSectionConnection.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AccessApi {
  companion object {
    val type: ObjectType = ObjectType("PinotSectionConnection")
  }
}
