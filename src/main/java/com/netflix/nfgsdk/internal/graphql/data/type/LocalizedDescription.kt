package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "LocalizedText", which LocalizedText holds: hands on to it.
class LocalizedDescription {
  companion object {
    val type: ObjectType
      get() = LocalizedText.type
  }
}
