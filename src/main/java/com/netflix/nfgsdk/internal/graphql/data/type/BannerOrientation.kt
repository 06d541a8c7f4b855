package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum that the selections name BannerOrientation; no other holder carries its name.
class BannerOrientation {
  companion object {
    val type: EnumType = EnumType("BannerOrientation")
  }
}
