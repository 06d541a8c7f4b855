/*
 * Supplies one shared Apollo ObjectType for the GraphQL type NGP_GameSignupConfig through diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixAccessButtonRequest {
  companion object diff {
    private val type: ObjectType = ObjectType("NGP_GameSignupConfig")

    fun diff(): ObjectType = type
  }
}
