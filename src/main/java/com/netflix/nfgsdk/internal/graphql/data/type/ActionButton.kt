package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name ActionButton; no other holder carries its name.
class ActionButton {
  companion object {
    private val type: ObjectType = ObjectType("ActionButton")

    fun getType(): ObjectType = type
  }
}
