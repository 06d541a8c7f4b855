package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name SectionConnection; no other holder carries its name.
class SectionConnection {
  companion object {
    private val type: ObjectType = ObjectType("SectionConnection")

    fun getType(): ObjectType = type
  }
}
