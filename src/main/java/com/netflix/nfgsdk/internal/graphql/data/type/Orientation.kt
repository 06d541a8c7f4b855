package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The name the selections give the GraphQL type "PinotOrientation", which PinotOrientation holds: hands on to it.
class Orientation {
  companion object {
    val type: EnumType
      get() = PinotOrientation.putMetric()
  }
}
