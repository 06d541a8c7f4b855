package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "Account", which AccountType holds: hands on to it.
class Account {
  companion object {
    @get:JvmName("typeValue")
    val type: c0_2
      get() = AccountType.getMetric()

    fun getType(): c0_2 = AccountType.getMetric()
  }
}
