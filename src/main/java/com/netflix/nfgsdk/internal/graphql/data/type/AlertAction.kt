package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name AlertAction; no other holder carries its name.
class AlertAction {
  companion object {
    val type: ObjectType = ObjectType("AlertAction")
  }
}
