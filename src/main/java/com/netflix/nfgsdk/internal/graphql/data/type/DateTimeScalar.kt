package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

// The name the selections give the GraphQL type "DateTime", which skipPast holds: hands on to it.
class DateTimeScalar {
  companion object {
    val type: CustomScalarType
      get() = skipPast.type
  }
}
