package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEntityConnection {
  companion object {
    /**
     * Name only; the string is independent of the class name.
     */
    val type: c0_2 = c0_2(
      name = "PinotEntityConnection"
    )
  }
}
