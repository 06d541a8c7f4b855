package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

// The name the selections give the GraphQL type "LocalizedFormattedString", which LocalizedFormattedStringType holds: hands on to it.
class LocalizedFormattedString {
  companion object {
    fun getType(): InterfaceType = LocalizedFormattedStringType.putMetric()
  }
}
