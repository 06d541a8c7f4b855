package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "PinotEntityConnection", which PinotEntityConnection holds: hands on to it.
class PinotEntityConnectionType {
  companion object {
    fun type(): ObjectType = PinotEntityConnection.type
  }
}
