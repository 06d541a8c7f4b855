package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The name the selections give the GraphQL type "PinotOrientation", which PinotOrientation holds: hands on to it.
class Orientation {
  companion object {
    val type: t_2
      get() = PinotOrientation.putMetric()
  }
}
