/*
 * Holds the GraphQL object type NGPCreateGamingWebSocketAccessTokenFailure privately and returns
 * that instance from diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPCreateGamingWebSocketAccessTokenFailure {
  companion object set {
    private val type: ObjectType = ObjectType("NGPCreateGamingWebSocketAccessTokenFailure")

    fun diff(): ObjectType = type
  }
}
