package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "PinotEntityConnection", which PinotEntityConnection holds: hands on to it.
class PinotEntityConnectionType {
  companion object {
    fun type(): c0_2 = PinotEntityConnection.type
  }
}
