/*
 * Exposes a single ObjectType named GatewayRequestDetails, set once in the companion with only a
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GatewayRequestDetails {
  companion object {
    val type: ObjectType = ObjectType(
      name = "GatewayRequestDetails"
    )
  }
}
