package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "PageInfo", which PlayerAccessCheckEnd holds: hands on to it.
class PageInfo {
  companion object {
    fun getType(): ObjectType = PlayerAccessCheckEnd.type
  }
}
