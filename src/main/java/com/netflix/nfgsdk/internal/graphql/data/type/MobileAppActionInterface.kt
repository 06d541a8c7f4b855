package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class MobileAppActionInterface {
  companion object {
    val accessor: x_2 = x_2("MobileAppActionInterface")
  }
}
