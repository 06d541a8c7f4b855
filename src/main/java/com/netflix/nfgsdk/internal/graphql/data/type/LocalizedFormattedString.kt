package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

// The name the selections give the GraphQL type "LocalizedFormattedString", which LocalizedFormattedStringType holds: hands on to it.
class LocalizedFormattedString {
  companion object {
    fun getType(): x_2 = LocalizedFormattedStringType.putMetric()
  }
}
