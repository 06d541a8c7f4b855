package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CLContext {
  companion object set {
    /**
     * Java reaches this value as CLContext.limits, through the companion's name.
     */
    @get:JvmName("set")
    val limits = ObjectType("NGPLimits")
  }
}
