package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AccessApi {
  companion object {
    /**
     * The string, not the class name, is what this holder carries, so renaming the class leaves it
     * unchanged.
     */
    val type: c0_2 = c0_2("PinotSectionConnection")
  }
}
