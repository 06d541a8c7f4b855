package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The GraphQL object type that the selections name SectionConnection; no other holder carries its name.
class SectionConnection {
  companion object {
    private val type: c0_2 = c0_2("SectionConnection")

    fun getType(): c0_2 = type
  }
}
