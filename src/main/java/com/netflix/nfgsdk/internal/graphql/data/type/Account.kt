package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "Account", which AccountType holds: hands on to it.
class Account {
  companion object {
    @get:JvmName("typeValue")
    val type: ObjectType
      get() = AccountType.getMetric()

    fun getType(): ObjectType = AccountType.getMetric()
  }
}
