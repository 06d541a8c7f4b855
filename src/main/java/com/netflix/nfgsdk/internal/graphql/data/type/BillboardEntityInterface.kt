package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class BillboardEntityInterface {
  companion object {
    val accessor: x_2 = x_2("BillboardEntityInterface")
  }
}
