package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The GraphQL object type name is not recoverable from the code: the holder's own name stands as the type name.
class sendCLEvent {
  companion object set {
    private val type: c0_2 = c0_2("sendCLEvent")

    fun set(): c0_2 = type
  }
}
